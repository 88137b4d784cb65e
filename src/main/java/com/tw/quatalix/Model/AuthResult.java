/*
 * Maps the XML root AuthResult to its one child element userData, which holds the subscriber data.
 * The getter returns null when that element is absent.
 */
package com.tw.quatalix.Model;

import com.tickaroo.tikxml.annotation.Element;
import com.tickaroo.tikxml.annotation.Xml;

/**
 * The Hami Pass AuthCS reply: read from XML by TikXml (its adapter is generated) and stored as JSON.
 */
@Xml(name = "AuthResult")
public class AuthResult {
    @Element(name = "userData")
    userData userData;

    public userData getUserData() {
        return userData;
    }

    public void setUserData(userData userData) {
        this.userData = userData;
    }
}
