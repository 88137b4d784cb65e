package app.data.key;

import i.a.g_2;
import io.objectbox.BoxStoreBuilder;

/**
 * Builds the ObjectBox model for the CommonParm entity.
 */
@SuppressWarnings("all")
public class CommonParmModelFactory {

    /** Creates a store builder with the CommonParm entity registered. */
    public static BoxStoreBuilder createModel() {
        // The entity info is registered after the model bytes are built, so property numbers 1 to
        // 3 must match between both files.
        BoxStoreBuilder model = new BoxStoreBuilder(buildModelBytes());
        model.entity(CommonParmEntityInfo.__INSTANCE);
        return model;
    }

    private static byte[] buildModelBytes() {
        g_2 modelBuilder = new g_2();
        modelBuilder.d(1, 4586741972322545541L);
        modelBuilder.e(1, 1418479366403037929L);
        modelBuilder.f(0, 0L);
        defineEntitySchema(modelBuilder);
        return modelBuilder.a();
    }

    private static void defineEntitySchema(g_2 modelBuilder) {
        g_2.a_2 CommonParmBuilder = modelBuilder.c("CommonParm");

        // Each long here recurs in another call and must stay identical.
        CommonParmBuilder.e(1, 4586741972322545541L).f(3, 7643842683840832150L);
        CommonParmBuilder.g("id", 6).d(1, 817766330924651497L)
                .c(1);
        CommonParmBuilder.g("ParmName", 9).d(2, 517825390622329257L)
                .c(2080).e(1, 1418479366403037929L);
        CommonParmBuilder.g("ParmStr", 9).d(3, 7643842683840832150L);

        CommonParmBuilder.c();
    }

}
