/*
 * Builds the member tab from fragment_member once its view exists. Each button either opens a page
 * with a slide transition or calls MemberPresenter. A new presenter is made for every view and is
 * disposed together with that view.
 */
package app.home

import android.app.AlertDialog
import android.content.Intent
import android.widget.EditText
import app.member.presenter.MemberPresenter
import app.mvp.BaseFragment
import com.tw.quatalix.R
import com.tw.quatalix.Utils.Shared
import com.tw.quatalix.View.BillingPage
import com.tw.quatalix.View.DealRecordPage
import com.tw.quatalix.View.EnterUpPage

/**
 * Tab 4, the member centre: the user's ids, name, balance and avatar (MemberPresenter fills them
 * from myInfo), and a control for each of its requests and pages.
 */
class MemberView : BaseFragment() {
    /**
     * Set in initViews, so it is ready by onResume and onDestroyView, which both run after the
     * view is created.
     */
    lateinit var presenter: MemberPresenter

    override fun getLayoutId() = R.layout.fragment_member

    override fun initViews() {
        presenter = MemberPresenter(this)
        findViewById(R.id.member_txbt0).setOnClickListener { askGameId() }
        findViewById(R.id.member_profile_bt).setOnClickListener { open(Intent(activity, EnterUpPage::class.java)) }
        findViewById(R.id.member_record_bt).setOnClickListener { open(Intent(activity, DealRecordPage::class.java)) }
        findViewById(R.id.member_store_bt).setOnClickListener { open(Intent(activity, BillingPage::class.java)) }
        findViewById(R.id.member_gt_bt).setOnClickListener { presenter.checkMsisdnBinding() }
        findViewById(R.id.member_hamipass_bt).setOnClickListener { presenter.checkNetwork() }
        findViewById(R.id.member_logout_bt).setOnClickListener { presenter.requestLogout() }
    }

    /** The user info is fetched again each time the tab comes back, while signed in. */
    override fun onResume() {
        super.onResume()
        // When Shared.GetSien returns false, no request is made.
        if (Shared.GetSien(requireContext())) {
            presenter.requestMyInfo()
        }
    }

    override fun onDestroyView() {
        // Disposed before super clears the view cache, so the old presenter's requests stop along
        // with the view they would update.
        presenter.dispose()
        super.onDestroyView()
    }

    private fun open(intent: Intent) {
        startActivity(intent)
        // Called right after startActivity so that both transition animations apply to this page
        // change.
        activity?.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
    }

    private fun askGameId() {
        val input = EditText(requireContext())
        // The text goes to saveGUid exactly as typed, even when it is empty; the negative button
        // only closes the dialog.
        AlertDialog.Builder(requireContext()).setTitle("遊戲ID").setView(input)
            .setPositiveButton("確定") { _, _ -> presenter.saveGUid(input.text.toString()) }
            .setNegativeButton("取消", null).show()
    }
}
