package app.home

import app.mvp.BaseFragment
import com.tw.quatalix.R

/** Tab 4 of MainActivity, the member centre (its content belongs to the issue "Sign-in and member centre"). */
class MemberView : BaseFragment() {
    override fun getLayoutId() = R.layout.fragment_member

    override fun initViews() {}
}
