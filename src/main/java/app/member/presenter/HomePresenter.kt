/*
 * Turns the activity-wide MainModel's home data and video lists into the home tab's banner
 * carousel and player. init() must run first: it creates the interactor, takes the model and
 * subscribes showBanners and showLatestVideo, which call back into HomeFragment.
 */
package app.member.presenter

import android.content.Intent
import android.net.Uri
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.data.key.ParmKeys
import app.data.key.getParmJson
import app.dealrecord.presenter.HomeInteractor
import app.home.HomeFragment
import app.mvp.ViewPresenter
import cn.lightsky.infiniteindicator.Page
import com.tw.quatalix.Model.MainModel
import com.tw.quatalix.Model.home
import com.tw.quatalix.Model.miniBanner
import com.tw.quatalix.Model.version
import com.tw.quatalix.Model.youtubeList
import com.tw.quatalix.View.CompetitionRegPage
import org.jetbrains.anko.startActivity

/**
 * The home tab's presenter: the banner carousel from the home data, the newest video in the
 * embedded player, and what a banner tap opens.
 */
class HomePresenter(view: HomeFragment) : ViewPresenter<HomeFragment>(view) {
    lateinit var interactor: HomeInteractor

    lateinit var mModel: MainModel

    override fun init() {
        interactor = HomeInteractor(this)
        val fragment = getFragment()
        // Scoped to the activity, so every fragment of that activity shares this model and its
        // data.
        mModel = ViewModelProvider(fragment.requireActivity()).get(MainModel::class.java)
        // Tied to the view's lifecycle, so updates stop once the view is destroyed; null values
        // are skipped.
        mModel.home.observe(fragment.viewLifecycleOwner, Observer { it?.let { showBanners(it) } })
        mModel.youtubeList.observe(fragment.viewLifecycleOwner, Observer { it?.let { showLatestVideo(it) } })
    }

    /** One page per banner: the image is the server's image folder plus the banner's imageid. */
    fun showBanners(it: home) {
        // With no stored version entry the prefix is empty. With homeUrl "img/", a banner whose
        // imageid is "a.png" gets "img/a.png".
        val homeUrl = getParmJson(ParmKeys.version, version::class.java)?.rtnVersion?.homeUrl ?: ""
        val pages = ArrayList<Page>()
        // A missing miniBanner list leaves pages empty, and setupBanner still receives that empty
        // list.
        it.rtnHome?.miniBanner?.forEach { banner -> pages.add(Page(banner, "$homeUrl${banner.imageid}")) }
        getFragment().setupBanner(pages)
    }

    fun showLatestVideo(it: youtubeList) {
        // If there is no newtop entry or no youtubeID, the player is left untouched.
        val latest = it.rtnYoutubeList?.newtop?.firstOrNull()?.youtubeID ?: return
        getFragment().playVideo(latest)
    }

    /** "MjGame" opens the competition sign-up; any other link opens in the browser. */
    fun onPageClick(page: Page) {
        val banner = page.data as? miniBanner ?: return
        val activity = getFragment().activity ?: return
        val url = banner.url
        if (url == "MjGame") {
            activity.startActivity<CompetitionRegPage>()
        } else if (!url.isNullOrBlank()) {
            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        }
    }
}
