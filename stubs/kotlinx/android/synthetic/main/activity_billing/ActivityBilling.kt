// Stand-in for the view accessors that Kotlin Android Extensions generated for the billing page
// (layout activity_billing_page): findViewById on the layout's ids.
package kotlinx.android.synthetic.main.activity_billing

import android.app.Activity
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.tw.quatalix.R

/**
 * Looks up every read; the plugin caches views.
 */
val Activity.billing_tv1: TextView get() = findViewById<TextView>(R.id.billing_tv1)!!
val Activity.recycler_view: RecyclerView get() = findViewById<RecyclerView>(R.id.recycler_view)!!
