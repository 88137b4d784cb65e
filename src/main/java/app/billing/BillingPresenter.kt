/*
 * Runs an in-app purchase screen on Google Play Billing: it shows the user's balance, lists items
 * that can be bought, starts checkout and sends each purchase to a server check before consuming
 * it. init must run first, because it creates the interactor and the lateinit billingClient that
 * every billing call uses. Play reports results to onPurchasesUpdated, which hands the purchase to
 * checkPayment and then interactor.verifyPayment; handlePurchase consumes it on the Play side.
 * querySkuDetails pairs server products with Play details and fills the recycler view.
 * restorePurchases sends leftover unacknowledged purchases through the same check.
 */
package app.billing

import android.util.Log
import android.widget.Toast
import app.billing.adapter.BillingAdapter
import app.data.db.findBy
import app.data.db.queryBuilder
import app.data.db.toObject
import app.data.key.CommonParmEntityInfo
import app.data.key.ParmKeys
import app.mvp.ActivityPresenter
import app.mvp.LogTags
import app.presenter.PurchasePresenter
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.ConsumeResponseListener
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsParams
import com.android.billingclient.api.SkuDetailsResponseListener
import com.google.gson.Gson
import com.tw.quatalix.Application.MjApplication
import com.tw.quatalix.Model.AuthResult
import com.tw.quatalix.Model.P_checkPayment
import com.tw.quatalix.Model.P_myInfo
import com.tw.quatalix.Model.login
import com.tw.quatalix.Model.myInfo
import com.tw.quatalix.Model.programVO
import com.tw.quatalix.Model.purchases
import com.tw.quatalix.Object.DialogBox
import com.tw.quatalix.SQL.CommonParm
import com.tw.quatalix.Utils.UtilFun
import com.tw.quatalix.View.BillingPage
import kotlinx.android.synthetic.main.activity_billing.*

class BillingPresenter(page: BillingPage): ActivityPresenter<BillingPage>(page),PurchasesUpdatedListener {


    // Set in init; fetchMyInfo and checkPayment use it, so calling them before init throws for an
    // uninitialized property.
    lateinit var interactor: PurchasePresenter

    // 使用 lateinit 關鍵字延遲初始化 BillingClient
    private lateinit var billingClient: BillingClient

    // Play calls this after each billing flow. On OK with a list, only list[0] is logged and
    // checked; other purchases in the same update are left for restorePurchases. An OK result with
    // a null list falls through to the generic error dialog.
    override fun onPurchasesUpdated(billingResult: BillingResult, list: MutableList<Purchase>?) {
        Log.i(LogTags.tag(), billingResult.responseCode.toString())
        Log.i(LogTags.tag(), billingResult.debugMessage.toString())
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK && list != null) {
            Log.i("消耗OK"  , billingResult.debugMessage.toString())
            Log.i("消耗OK"  , "消耗OK:" + list[0].orderId)
            Log.i("消耗OK"  , "消耗OK:" + list[0].purchaseToken)
            checkPayment(list[0])
        } else if (billingResult.responseCode == BillingClient.BillingResponseCode.USER_CANCELED) {
            DialogBox.AlertDialog1(view,"取消購買")
        } else if (billingResult.responseCode == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {
            val toast: Toast = Toast.makeText(view, "已經擁有此商品。", Toast.LENGTH_SHORT)
            toast.show()
            // An owned item cannot be bought again, so the unconsumed purchase is sent for
            // checking again through restorePurchases.
            restorePurchases()
        } else {
            DialogBox.AlertDialog1(view,"購買錯誤，請聯繫客服。")
        }
    }

    override fun init() {
        interactor = PurchasePresenter(this)
        // Only starts the connection; restorePurchases runs later, and only if setup reports OK.
        initBillingClient()
        // Without a network only a toast appears and the balance is not requested.
        runIfNetworkConnected {
            fetchMyInfo()
        }



    }

    fun fetchMyInfo(){

        // The user id comes from the login record kept as JSON in the CommonParm table, and the
        // same id fills both id fields of the request.
        val userId = findBy(ParmKeys.login, MjApplication.queryBuilder(CommonParm::class.java), CommonParmEntityInfo.ParmName)
            ?.parmValue.toObject(login::class.java).rtnLogin?.userId
        val request = P_myInfo(
            userId,
            findBy(ParmKeys.deviceId, MjApplication.queryBuilder(CommonParm::class.java), CommonParmEntityInfo.ParmName)?.parmValue,
            userId,"user")

        interactor!!.loadMyInfo(request)


    }

    // Consuming lets the same item be bought again, and under Play Billing a consumed purchase
    // also counts as acknowledged.
    fun handlePurchase(purchase: Purchase){

        Log.i("API回應"  , purchase.purchaseToken.toString())
        consumePurchase(purchase)

    }


    /** 消耗購買的商品 */
    private fun consumePurchase(purchase: Purchase) {
        val consumeParams = ConsumeParams.newBuilder()
            .setPurchaseToken(purchase.purchaseToken)
            .build()

        // Runs asynchronously; on OK it sends a tracker event built from entryPoint and the order
        // id when entryPoint is set, then shows a success toast. On failure the purchase stays
        // unconsumed, and restorePurchases checks every unacknowledged purchase again.
        billingClient.consumeAsync(consumeParams, object : ConsumeResponseListener {
            override fun onConsumeResponse(billingResult: BillingResult, purchaseToken: String) {
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                    if (!view.entryPoint.isNullOrBlank()) {
                        MjApplication.instance.tracker
                            .sendEvent("${view.entryPoint}_${purchase.orderId}_儲值成功_Android", "儲值成功")
                    }

                    val toast: Toast = Toast.makeText(view, "儲值成功，現在可以讓你免費再玩一次轉盤喔!", Toast.LENGTH_SHORT)
                    toast.show()

                } else {
                    Log.i("消耗失敗", billingResult.debugMessage.toString())
                    restorePurchases()
                }
            }
        })
    }


    // Builds the server check from the stored login, device id and auth result plus the purchase's
    // order id and token; the Purchase itself goes to verifyPayment as well.
    fun checkPayment(purchase: Purchase){
        val userId = findBy(ParmKeys.login, MjApplication.queryBuilder(CommonParm::class.java), CommonParmEntityInfo.ParmName)?.parmValue.toObject(
            login::class.java
        ).rtnLogin?.userId

        val deviceId = findBy(ParmKeys.deviceId, MjApplication.queryBuilder(CommonParm::class.java), CommonParmEntityInfo.ParmName)?.parmValue
        val orderId = purchase.orderId.toString()
        val purchaseToken = purchase.purchaseToken.toString()
        // Stays empty when there is no auth result, no userData, or the number is masked; a value
        // containing "*" is not sent and "" goes out instead.
        var subNo = ""
        val authResult = findBy(ParmKeys.AuthResult, MjApplication.queryBuilder(CommonParm::class.java), CommonParmEntityInfo.ParmName)?.parmValue.toObject(
            AuthResult::class.java)
        if(authResult?.userData != null){
            // 含 * 的門號為遮罩過的值，不送出
            if(authResult.userData?.subNo!!.contains("*").not()){
                subNo = authResult.userData?.subNo.toString()
            }

        }
        val request = P_checkPayment(
            userId,
            userId,
            deviceId,
            "android",
            purchaseToken,
            orderId,
            subNo)

        interactor!!.verifyPayment(request,purchase)

    }

    // Guards network calls: the block runs only when UtilFun reports a connection, and otherwise a
    // toast replaces it.
    fun runIfNetworkConnected(function: () -> Unit) {
        if (UtilFun.isNetworkConnected(view)) {
            function() // 執行指定的函數
        } else {
            val toast: Toast = Toast.makeText(view, "沒有網路連接網路", Toast.LENGTH_SHORT)
            toast.show()
        }
    }


    fun showMyInfo(it: myInfo){

        val myInfoJson = findBy(ParmKeys.myInfo, MjApplication.queryBuilder(CommonParm::class.java), CommonParmEntityInfo.ParmName)?.parmValue
        val myInfoObj: myInfo? = Gson().fromJson(myInfoJson , myInfo::class.java )

        Log.i("DBBBBBBB2", myInfoObj.toString())


        // Shows the first entry of accountValueList; a null list makes the chain give null, which
        // toString shows as the text "null".
        view.billing_tv1.text = it.rtnMyInfo?.accountValueList?.get(0)?.value.toString()

    }


    fun querySkuDetails(reply: purchases) {

        // A null reply field and an empty programVO list both end here with a dialog, and no Play
        // query is made.
        if (reply.rtnPurchases?.programVO.isNullOrEmpty()) {
            DialogBox.AlertDialog1(view,"查無可購買清單")
        } else {
            // Each server product id is used as a Play SKU id; Play may return details in any
            // order, so SkuDetailsCallback matches them back by id.
            val programVOList = reply.rtnPurchases?.programVO!!.map { it.productId.toString() }
            val params = SkuDetailsParams.newBuilder()
            params.setSkusList(programVOList)
                .setType(BillingClient.SkuType.INAPP)

            billingClient.querySkuDetailsAsync(params.build(), SkuDetailsCallback(reply))
        }
    }


    // Keeps the server reply so the Play result can be joined to it; as an inner class it can
    // reach view and launchBillingFlow.
    private inner class SkuDetailsCallback(private val reply: purchases) : SkuDetailsResponseListener {

        override fun onSkuDetailsResponse(billingResult: BillingResult, skuDetailsList: MutableList<SkuDetails>?) {
            try {
                val programVOList = reply.rtnPurchases?.programVO

                val withSkuDetails = programVOList?.map {
                    // Writes skuDetails onto the programVO objects held by reply, so reply itself is
                    // changed, not a copy.
                    it.skuDetails = skuDetailsList?.find { skuDetails -> skuDetails.sku == it.productId }
                    it }

                // Products that Play did not return have no skuDetails and are dropped, so the
                // list shows only items that can be bought.
                val available  = withSkuDetails?.filter { it.skuDetails != null }
                // Amounts are compared as integers, so "30" comes before "100"; a non-numeric
                // amount throws, the catch below logs it, and no adapter is set.
                val sorted = available?.sortedWith(compareBy ({it.amount.toString().toInt() } ))
                val programs = sorted?.toCollection(ArrayList<programVO>())

                if(programs != null) {
                    // Tapping a row passes its SkuDetails to launchBillingFlow, and the outcome
                    // comes back through onPurchasesUpdated.
                    view.recycler_view.adapter = BillingAdapter(view, programs) {
                        launchBillingFlow(it)
                    }
                }
            } catch (e: Exception) {
                Log.i("Error", e.message.toString())
            }

        }
    }

    fun initBillingClient() {
        // Registering this presenter as the listener sends every purchase result to
        // onPurchasesUpdated; pending purchases may be reported, but restorePurchases only picks
        // up those in the PURCHASED state.
        billingClient = BillingClient.newBuilder(view).setListener(this).enablePendingPurchases().build()

        billingClient.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(result: BillingResult) {
                if (result.responseCode == BillingClient.BillingResponseCode.OK) {
                    Log.i("BillingClient準備就緒" , "BillingClient準備就緒")
                    // 恢復购买
                    restorePurchases()
                } else {
                    val toast: Toast = Toast.makeText(view, result.debugMessage.toString(), Toast.LENGTH_SHORT)
                    toast.show()

                }
            }

            override fun onBillingServiceDisconnected() {
                val toast: Toast = Toast.makeText(view, "無法連接Google Play服務。", Toast.LENGTH_SHORT)
                toast.show()
                // Builds a new client, replaces the field and connects again; setup success then
                // runs restorePurchases once more.
                initBillingClient()
            }
        })
    }


    fun launchBillingFlow(skuDetails: SkuDetails) {
        Log.i(LogTags.tag(), "呼叫購買")
        val billingFlowParams = BillingFlowParams
            .newBuilder()
            .setSkuDetails(skuDetails)
            .build()
        // The view is passed as the activity that hosts the Play checkout screen.
        billingClient.launchBillingFlow(view, billingFlowParams)
    }


    /** 恢复购买 */
    fun restorePurchases() {
        // Reads the purchases Play already knows about; this needs a connected client, which is
        // why init calls it only after setup succeeds.
        val queryPurchases = billingClient!!.queryPurchases(BillingClient.SkuType.INAPP)
        // Purchased but unacknowledged items have not been consumed yet, so each one goes back
        // through checkPayment; a non-OK response does nothing.
        if (queryPurchases.responseCode == BillingClient.BillingResponseCode.OK) {
            (queryPurchases.purchasesList ?: listOf()).forEach { purchase ->
                if (purchase!!.purchaseState == Purchase.PurchaseState.PURCHASED && !purchase.isAcknowledged) {
                    checkPayment(purchase)
                }
            }
        }
    }
}
