/*
 * Opens the roulette directly when signed in. Otherwise it hands the same opening action to the
 * sign-in flow in a sticky LoingX event and then shows SignInPage.
 */
package common.lib.app.ui.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.tw.quatalix.Model.LoingX
import com.tw.quatalix.R
import com.tw.quatalix.Utils.Shared
import com.tw.quatalix.View.RoulettePage
import com.tw.quatalix.View.SignInPage
import org.greenrobot.eventbus.EventBus
import org.jetbrains.anko.internals.AnkoInternals

/**
 * Tab 3 of MainActivity, the activity zone (活動專區, RoulettePage's title too): its button opens
 * the roulette, after the sign-in page when signed out, as the home tab's game button does.
 */
class Home3Fragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_home3, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.findViewById<View>(R.id.home3_roulette).setOnClickListener {
            // Built once per tap, so the immediate path and the deferred path start the same
            // activity with no extras.
            val openRoulette = { AnkoInternals.internalStartActivity(requireActivity(), RoulettePage::class.java, arrayOf()) }
            if (Shared.GetSien(requireContext())) {
                openRoulette()
            } else {
                // Posted as sticky and before SignInPage starts, so a subscriber that registers
                // after this call still receives the stored event.
                EventBus.getDefault().postSticky(LoingX(openRoulette))
                AnkoInternals.internalStartActivity(requireActivity(), SignInPage::class.java, arrayOf())
            }
        }
    }
}
