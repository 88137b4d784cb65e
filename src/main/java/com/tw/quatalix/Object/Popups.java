/*
 * Serves the start popups one per call from MjApplication's shared popupList and popupCount.
 * Callers call nextPopup once per popup they want to show, until it returns null.
 */
package com.tw.quatalix.Object;

import android.util.Log;

import com.tw.quatalix.Application.MjApplication;
import com.tw.quatalix.Model.popup;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;

import org.jetbrains.annotations.Nullable;

public final class Popups {

   /**
    * Decrements the pending popup count and returns the popup at the new index,
    * or null when no popup is pending or no list is available.
    */
   @Nullable
   public static final popup nextPopup() {
      // Popups are handed out from the end of the list towards index 0, driven by the stored count
      // rather than the list size.
      ArrayList<popup> msglist = MjApplication.Companion.getInstance().getPopupList();
      popup result = null;
      List s;
      if (msglist != null) {
         // toList copies the list, so the reads below use a snapshot even if popupList changes
         // meanwhile.
         s = CollectionsKt.toList(msglist);
      } else {
         s = null;
      }

      // When the count is zero or below, nothing changes and null is returned.
      if (MjApplication.Companion.getInstance().getPopupCount() > 0) {
         // The count drops before the read, so the returned popup sits at the new count. For
         // example, a count of 3 becomes 2 and returns element 2. The count drops even when no
         // list is available.
         int index = MjApplication.Companion.getInstance().getPopupCount() - 1;
         MjApplication.Companion.getInstance().setPopupCount(index);
         StringBuilder builder = new StringBuilder().append(MjApplication.Companion.getInstance().getPopupCount()).append(" --- ");
         popup item;
         String imageid;
         if (s != null && (item = (popup) s.get(index)) != null) {
            imageid = item.getImageid();
         } else {
            imageid = null;
         }

         // Logs the new count, a separator and the image id, or null when there is no list or the
         // entry is null.
         Log.i("popupiX\u865f", builder.append(imageid).toString());
         if (s != null) {
            // Returns the same entry whose image id was logged; a null entry is returned as null.
            result = (popup) s.get(index);
         }
      }

      return result;
   }
}
