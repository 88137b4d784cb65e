package app.config;

import com.tw.quatalix.R;

/**
 * The view ids the Java and Kotlin pages read, under the names they use: each is the R.id of the
 * view of that name in the page's layout.
 */
public final class AppIds {

    private AppIds() {
    }

    public static final class ViewIds {

        private ViewIds() {
        }

        public static final int ScrollView1 = R.id.ScrollView1;
        public static final int comp_xbt1 = R.id.comp_xbt1;
        public static final int df_back_item = R.id.df_back_item;
        public static final int df_title_tv = R.id.df_title_tv;
        public static final int edTx1 = R.id.edTx1;
        public static final int edTx2 = R.id.edTx2;
        public static final int edTx3 = R.id.edTx3;
        public static final int fb_bt = R.id.fb_bt;
        public static final int google_bt = R.id.google_bt;
        public static final int halay = R.id.halay;
        public static final int lotx1 = R.id.lotx1;
        public static final int lotx2 = R.id.lotx2;
        public static final int lotx3 = R.id.lotx3;
        public static final int lotx4 = R.id.lotx4;
        public static final int mSwipeRefreshLayout = R.id.mSwipeRefreshLayout;
        public static final int member_tx0_1 = R.id.member_tx0_1;
        public static final int member_tx0_2 = R.id.member_tx0_2;
        public static final int member_tx1 = R.id.member_tx1;
        public static final int member_tx2 = R.id.member_tx2;
        public static final int member_txbt0 = R.id.member_txbt0;
        public static final int noitem_lay = R.id.noitem_lay;
        public static final int profile_image = R.id.profile_image;
        public static final int recycler_view = R.id.recycler_view;
        public static final int recycler_view0 = R.id.recycler_view0;
        public static final int recycler_view1 = R.id.recycler_view1;
        public static final int roulette_bt1 = R.id.roulette_bt1;
        public static final int sp1 = R.id.sp1;
        public static final int sp2_text = R.id.sp2_text;
        public static final int vreRG = R.id.vreRG;
        public static final int youTubePlayerView2 = R.id.youTubePlayerView2;
    }
}
