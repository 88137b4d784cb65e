/*
 * Builds the binary ObjectBox model for the single CommonParm entity and returns a store builder
 * holding both that model and CommonParmEntityInfo. buildModelBytes records the last used ids,
 * then defineEntitySchema adds the entity and its three properties.
 */
package app.data.key;

import io.objectbox.ModelBuilder;
import io.objectbox.BoxStoreBuilder;

/**
 * Builds the ObjectBox model for the CommonParm entity.
 */
@SuppressWarnings("all")
public class CommonParmModelFactory {

    /** Creates a store builder with the CommonParm entity registered. */
    public static BoxStoreBuilder createModel() {
        BoxStoreBuilder model = new BoxStoreBuilder(buildModelBytes());
        model.entity(CommonParmEntityInfo.__INSTANCE);
        return model;
    }

    private static byte[] buildModelBytes() {
        ModelBuilder modelBuilder = new ModelBuilder();
        modelBuilder.lastEntityId(1, 4586741972322545541L);
        modelBuilder.lastIndexId(1, 1418479366403037929L);
        modelBuilder.lastRelationId(0, 0L);
        defineEntitySchema(modelBuilder);
        return modelBuilder.build();
    }

    private static void defineEntitySchema(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder CommonParmBuilder = modelBuilder.entity("CommonParm");

        // Entity id 1 and its uid repeat the pair given to lastEntityId, and lastPropertyId
        // repeats ParmStr's id and uid, so these last-id values track the highest ids defined
        // here.
        CommonParmBuilder.id(1, 4586741972322545541L).lastPropertyId(3, 7643842683840832150L);
        CommonParmBuilder.property("id", 6).id(1, 817766330924651497L)
                .flags(1);
        // ParmName is the only indexed property, and its index id repeats the pair passed to
        // lastIndexId.
        CommonParmBuilder.property("ParmName", 9).id(2, 517825390622329257L)
                .flags(2080).indexId(1, 1418479366403037929L);
        CommonParmBuilder.property("ParmStr", 9).id(3, 7643842683840832150L);

        CommonParmBuilder.entityDone();
    }

}
