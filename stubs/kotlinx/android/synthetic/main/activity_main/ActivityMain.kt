// Stand-in for the view accessors that Kotlin Android Extensions generated for activity_main
// (its compiler plugin is not served for this Kotlin): findViewById on the layout's ids.
package kotlinx.android.synthetic.main.activity_main

import android.app.Activity
import android.view.View
import android.widget.RadioGroup
import android.widget.TextView
import com.tw.quatalix.Object.DragFloatActionButton
import com.tw.quatalix.R

/**
 * A missing id throws here; the plugin returns null and caches views.
 */
val Activity.main_radioGroup: RadioGroup get() = findViewById<RadioGroup>(R.id.main_radioGroup)!!
val Activity.home_floatbt: DragFloatActionButton get() = findViewById<DragFloatActionButton>(R.id.home_floatbt)!!
val Activity.floatbtX: View get() = findViewById<View>(R.id.floatbtX)!!
val Activity.df_title_tv: TextView get() = findViewById<TextView>(R.id.df_title_tv)!!
