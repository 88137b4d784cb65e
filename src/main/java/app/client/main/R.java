package app.client.main;

/** The app's item ids under the package BillingAdapter names them by: com.tw.quatalix.R's. */
public final class R {
    private R() {
    }

    public static final class id {
        public static final int billing_it_tv1 = com.tw.quatalix.R.id.billing_it_tv1;
        public static final int billing_it_tv2 = com.tw.quatalix.R.id.billing_it_tv2;
        public static final int billing_it_tv3 = com.tw.quatalix.R.id.billing_it_tv3;
        public static final int billing_img1 = com.tw.quatalix.R.id.billing_img1;

        private id() {
        }
    }
}
