package com.tw.quatalix.Object

import com.tw.quatalix.Model.popup

/** The next start popup to show (DialogBoxKt.popisu), for Kotlin callers. */
fun popisu(): popup? = DialogBoxKt.popisu()
