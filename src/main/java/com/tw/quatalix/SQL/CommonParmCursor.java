/*
 * Writes CommonParm entities for ObjectBox. The factory gives the store a cursor for each
 * transaction and native handle. put maps the entity's name and value strings onto their property
 * ids, then makes one native collect call that writes the row.
 */
package com.tw.quatalix.SQL;

import app.data.key.CommonParmEntityInfo;

import io.objectbox.annotation.apihint.Internal;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

public final class CommonParmCursor extends Cursor<CommonParm> {
   /**
    * Property ids come from the entity info, so they match the store's model.
    */
   private static final CommonParmEntityInfo.CommonParmIdGetter idGetter = CommonParmEntityInfo.__ID_GETTER;
   private static final int parmNameId = CommonParmEntityInfo.ParmName.id;
   private static final int parmStrId = CommonParmEntityInfo.ParmStr.id;

   public CommonParmCursor(Transaction tx, long cursor, BoxStore boxStore) {
      super(tx, cursor, CommonParmEntityInfo.__INSTANCE, boxStore);
   }

   @Override
   public final long getId(CommonParm entity) {
      return idGetter.getId(entity);
   }

   /**
    * Writes the entity's string properties (skipping null ones) and stores the id assigned to it.
    */
   @Override
   public final long put(CommonParm entity) {
      String parmName = entity.getParmName();
      int nameId;
      // A property id of 0 marks a slot as unused, which is how null strings are left out of the
      // written row.
      if (parmName != null) {
         nameId = parmNameId;
      } else {
         nameId = 0;
      }

      String parmStr = entity.getParmValue();
      int strId;
      if (parmStr != null) {
         strId = parmStrId;
      } else {
         strId = 0;
      }

      // An entity id of 0 asks the store for a new id. The returned id is written back, so a later
      // put updates the same row instead of inserting a new one.
      long id = Cursor.collect313311(cursor, entity.getId(), 3, nameId, parmName, strId, parmStr, 0, null, 0, null, 0, 0L, 0, 0L, 0, 0L, 0, 0, 0, 0, 0, 0, 0, 0.0F, 0, 0.0);
      entity.setId(id);
      return id;
   }

   @Internal
   public static final class Factory implements CursorFactory<CommonParm> {
      @Override
      public Cursor<CommonParm> createCursor(Transaction tx, long cursor, BoxStore boxStoreForEntities) {
         return new CommonParmCursor(tx, cursor, boxStoreForEntities);
      }
   }
}
