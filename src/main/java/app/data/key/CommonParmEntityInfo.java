/*
 * Describes the CommonParm entity to ObjectBox: its database name, entity id, entity class, cursor
 * factory, id getter and one Property for each stored field. Each EntityInfo getter returns one of
 * the static constants. The entity id and the property ids match the ids that
 * CommonParmModelFactory writes into the model, so a field added on one side needs the same id on
 * the other.
 */
package app.data.key;

import com.tw.quatalix.SQL.CommonParm;
import com.tw.quatalix.SQL.CommonParmCursor;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * Properties for entity "CommonParm".
 */
public final class CommonParmEntityInfo implements EntityInfo<CommonParm> {

        public final static String __DB_NAME = "CommonParm";

        public final static int __ENTITY_ID = 1;

        public final static String __ENTITY_NAME = "CommonParm";

        public final static Class<CommonParm> __ENTITY_CLASS = CommonParm.class;

        public final static CursorFactory<CommonParm> __CURSOR_FACTORY = new CommonParmCursor.Factory();

        @Internal
        public final static CommonParmIdGetter __ID_GETTER = new CommonParmIdGetter();

        /**
         * This is created before the Property fields below because each Property takes __INSTANCE
         * as its owner, and static fields initialize in textual order; placed further down, the
         * properties would receive null.
         */
        public final static CommonParmEntityInfo __INSTANCE = new CommonParmEntityInfo();

        /**
         * The two leading numbers are the property's position in __ALL_PROPERTIES (0, 1, 2) and
         * its property id (1, 2, 3), which matches the model factory; true marks this as the id
         * property.
         */
        public final static Property<CommonParm> id = new Property<>(__INSTANCE, 0, 1, long.class,
                "id", true, "id");

        public final static Property<CommonParm> ParmName = new Property<>(__INSTANCE, 1, 2, String.class,
                "ParmName");

        public final static Property<CommonParm> ParmStr = new Property<>(__INSTANCE, 2, 3, String.class,
                "ParmStr");

        @SuppressWarnings("unchecked")
        public final static Property<CommonParm>[] __ALL_PROPERTIES = new Property[]{
                id,
                ParmName,
                ParmStr
        };

        public final static Property<CommonParm> __ID_PROPERTY = id;

        @Override
        public String getDbName() {
            return __DB_NAME;
        }

        @Override
        public Property<CommonParm>[] getAllProperties() {
            return __ALL_PROPERTIES;
        }

        @Override
        public Property<CommonParm> getIdProperty() {
            return __ID_PROPERTY;
        }

        @Override
        public CursorFactory<CommonParm> getCursorFactory() {
            return __CURSOR_FACTORY;
        }

        @Override
        public IdGetter<CommonParm> getIdGetter() {
            return __ID_GETTER;
        }

        @Override
        public int getEntityId() {
            return __ENTITY_ID;
        }

        @Override
        public String getEntityName() {
            return __ENTITY_NAME;
        }

        @Override
        public Class<CommonParm> getEntityClass() {
            return __ENTITY_CLASS;
        }

    @SuppressWarnings("unchecked")
    @Internal
    public final static class CommonParmIdGetter implements IdGetter<CommonParm> {

        /**
         * The id is read straight from the entity, so a null entity ends in a
         * NullPointerException.
         */
        @Override
        public long getId(CommonParm object) {
            return object.getId();
        }
    }

}
