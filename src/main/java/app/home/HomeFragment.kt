/*
 * Sets up the home screen and its tap handlers. initViews creates the presenter and then runs
 * bindClicks once. bindClicks routes throttled taps to tracking events, EventBus posts or activity
 * launches, and registers this fragment as the swipe-refresh listener. setupBanner and playVideo
 * are public entry points that take banner pages and a video id. Banner taps return to the
 * presenter through onPageClick, and BannerImageLoader hands string image sources to Glide. The
 * presenter is created in initViews and disposed in onDestroy, so it must exist before any banner
 * tap arrives.
 */
package app.home

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Handler
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import cn.lightsky.infiniteindicator.InfiniteIndicator
import cn.lightsky.infiniteindicator.indicator.CircleIndicator
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView
import com.tw.quatalix.Application.MjApplication
import com.tw.quatalix.Model.EventControl
import com.tw.quatalix.Model.FullScreen
import com.tw.quatalix.Model.LoingX
import com.tw.quatalix.Object.VpSwipeRefreshLayout
import com.tw.quatalix.R
import com.tw.quatalix.Utils.Shared
import com.tw.quatalix.View.FestivalPage
import com.tw.quatalix.View.SignInPage
import app.mvp.BaseFragment
import app.member.presenter.HomePresenter
import cn.lightsky.infiniteindicator.IndicatorConfiguration
import cn.lightsky.infiniteindicator.OnPageClickListener
import cn.lightsky.infiniteindicator.Page
import com.jakewharton.rxbinding4.view.clicks
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer
import org.greenrobot.eventbus.EventBus
import org.jetbrains.anko.internals.AnkoInternals
import java.util.concurrent.TimeUnit

/**
 * 首頁 Fragment
 */
class HomeFragment : BaseFragment(), OnPageClickListener, SwipeRefreshLayout.OnRefreshListener {

    /**
     * onPageClick and onDestroy both dereference this, so both assume initViews has already run.
     */
    lateinit var presenter: HomePresenter
    /**
     * This is assigned only in the player's onReady callback and is read only after an
     * isInitialized check.
     */
    lateinit var player: YouTubePlayer
    /**
     * This holds the id from the most recent playVideo call and stays empty until the first call.
     */
    var videoId: String = ""

    override fun getLayoutId(): Int = R.layout.fragment_home

    override fun initViews() {
        presenter = HomePresenter(this)
        bindClicks()
    }

    /**
     * Each subscription passes only the first click in any 800 ms window. For example, taps at 0,
     * 300 and 900 ms fire at 0 and 900.
     */
    private fun bindClicks() {
        // 點擊事件以 800 毫秒節流
        requireView().findViewById<FrameLayout>(R.id.mic1_bt1).clicks().throttleFirst(800L, TimeUnit.MILLISECONDS).subscribe {
            MjApplication.instance.tracker.sendEvent("看更多_點擊數", "看更多_點擊數")
            EventBus.getDefault().post(EventControl.Tab2)
        }

        requireView().findViewById<LinearLayout>(R.id.mic2_bt1).clicks().throttleFirst(800L, TimeUnit.MILLISECONDS).subscribe {
            MjApplication.instance.tracker.sendEvent("節目介紹_點擊數", "節目介紹_點擊數")
            // If the fragment has no activity, let skips the launch, and the transition call below
            // does nothing.
            activity?.let {
                AnkoInternals.internalStartActivity(it, FestivalPage::class.java, arrayOf())
            }
            activity?.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
        }

        requireView().findViewById<LinearLayout>(R.id.mic3_bt1).clicks().throttleFirst(800L, TimeUnit.MILLISECONDS).subscribe {
            // The stored sign-in flag decides whether the game opens now or the action is
            // deferred.
            val gUserDB = Shared.GetSien(requireActivity())
            if (gUserDB) {
                MjApplication.instance.tracker.sendEvent("線上麻將_點擊數", "線上麻將_點擊數")
                EventBus.getDefault().post(EventControl.CallgoGame)
            } else {
                // 未登入時先保留動作，登入後再執行
                EventBus.getDefault().postSticky(LoingX {
                    MjApplication.instance.tracker.sendEvent("線上麻將_點擊數", "線上麻將_點擊數")
                    EventBus.getDefault().post(EventControl.CallgoGame)
                })
                // The sticky post above is kept by EventBus, so a subscriber that registers later
                // still gets the deferred tracking event and CallgoGame post.
                AnkoInternals.internalStartActivity(requireActivity(), SignInPage::class.java, arrayOf())
                requireActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
            }
        }

        requireView().findViewById<LinearLayout>(R.id.mic4_bt1).clicks().throttleFirst(800L, TimeUnit.MILLISECONDS).subscribe {
            MjApplication.instance.tracker.sendEvent("線上報名_點擊數", "線上報名_點擊數")
            EventBus.getDefault().post(EventControl.CallRegistry)
        }

        requireView().findViewById<FrameLayout>(R.id.mic5_bt1).clicks().throttleFirst(800L, TimeUnit.MILLISECONDS).subscribe {
            MjApplication.instance.tracker.sendEvent("粉絲專頁_點擊數", "粉絲專頁_點擊數")
            activity?.let {
                try {
                    // getPackageInfo throws when the package is not installed. The catch then
                    // opens the web URL instead, and it also handles a failure of the first
                    // startActivity.
                    it.packageManager.getPackageInfo("com.facebook.katana", 0)
                    it.startActivity(
                        Intent(Intent.ACTION_VIEW, Uri.parse("fb://page/100000000000000"))
                    )
                } catch (e: Exception) {
                    it.startActivity(
                        Intent(Intent.ACTION_VIEW, Uri.parse("https://www.facebook.com/page/100000000000000/"))
                    )
                }
            }
        }

        // While refreshing, the spinner cycles through these four colours.
        requireView().findViewById<VpSwipeRefreshLayout>(R.id.mSwipeRefreshLayout).setColorSchemeResources(
            android.R.color.holo_blue_bright,
            android.R.color.holo_green_light,
            android.R.color.holo_orange_light,
            android.R.color.holo_red_light
        )
        // A pull-to-refresh gesture calls onRefresh below.
        requireView().findViewById<VpSwipeRefreshLayout>(R.id.mSwipeRefreshLayout).setOnRefreshListener(this)
    }

    // 輪播圖
    fun setupBanner(pageViews: ArrayList<Page>) {
        val imageLoader = BannerImageLoader()
        // Pages auto-advance every 5000 ms, the dots sit at bottom centre, and taps are delivered
        // to this fragment's onPageClick.
        val glideIndicatorConfig = IndicatorConfiguration.Builder().imageLoader(imageLoader).position(
            IndicatorConfiguration.IndicatorPosition.Center_Bottom
        ).onPageClickListener(this).internal(5000).build()

        val indicator = requireView().findViewById<InfiniteIndicator>(R.id.indicator_custome_circle)
        indicator.init(glideIndicatorConfig)
        indicator.notifyDataChange(pageViews)

        (indicator.pagerIndicator as CircleIndicator).apply {
            // Sizes are in dp scaled by density, so on a density of 2.0 the radius is 8 px. The
            // stroke width stays 0 at any density.
            val density = this@HomeFragment.resources.displayMetrics.density
            setRadius(4 * density)
            setPageColor(Color.parseColor("#666464"))
            setFillColor(Color.parseColor("#00ffff"))
            setStrokeColor(-0x50c)
            setStrokeWidth(0 * density)
        }
    }

    override fun onPageClick(position: Int, page: Page) {
        // The position is dropped, and the presenter receives only the Page.
        presenter.onPageClick(page)
    }

    override fun onDestroy() {
        // The presenter is disposed before super.onDestroy runs.
        presenter.dispose()
        super.onDestroy()
    }

    inner class BannerImageLoader : cn.lightsky.infiniteindicator.ImageLoader {
        override fun load(context: Context, targetView: ImageView, res: Any?) {
            // Sources that are not strings are skipped, which leaves the ImageView unchanged.
            if (res is String) {
                // The image is center-cropped and cross-faded in, with the request tied to the
                // given context.
                com.bumptech.glide.Glide.with(context).load(res).centerCrop().transition(com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade()).into(targetView)
            }
        }
    }

    override fun onStart() {
        super.onStart()
    }

    // 影片區塊
    fun playVideo(videoIdc: String) {
        videoId = videoIdc
        // Registering the view as an observer makes it follow this fragment's lifecycle events.
        lifecycle.addObserver(requireView().findViewById<YouTubePlayerView>(R.id.youTubePlayerView))
        requireView().findViewById<YouTubePlayerView>(R.id.youTubePlayerView).addYouTubePlayerListener(object : com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener() {
            override fun onReady(youTubePlayer: YouTubePlayer) {
                MjApplication.instance.tracker.sendEvent("最新影片", "最新影片")
                player = youTubePlayer
                // cueVideo loads the video at 0 seconds without starting playback.
                youTubePlayer.cueVideo(videoIdc, 0f)
            }
        })

        requireView().findViewById<ImageView>(R.id.aidy).clicks().throttleFirst(800L, TimeUnit.MILLISECONDS).subscribe {
            // player is assigned only inside the player callback above, so a tap before the player is
            // ready skips the cue. videoId is read here rather than captured, so this uses the id
            // from the latest playVideo call.
            if (::player.isInitialized) player.cueVideo(videoId, 0f)
            // This is posted on every tap, even before the player is ready, and carries the
            // current videoId.
            EventBus.getDefault().post(FullScreen(videoId))
        }
    }

    override fun onRefresh() {
        EventBus.getDefault().post(EventControl.Callhome)
        // The spinner is cleared after a fixed 2000 ms, whatever the refresh does. The view?.
        // chain makes it a no-op if the view is gone by then.
        Handler().postDelayed({ view?.findViewById<VpSwipeRefreshLayout>(R.id.mSwipeRefreshLayout)?.isRefreshing = false }, 2000)
    }
}
