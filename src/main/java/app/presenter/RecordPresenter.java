package app.presenter;

import com.tw.quatalix.Model.P_storedValueRec;
import com.tw.quatalix.Model.P_tranRec;
import com.tw.quatalix.Model.storedValueRec;
import com.tw.quatalix.Model.tranRec;
import com.tw.quatalix.Network.HttpApiClient;

import app.billing.DealRecordPresenter;
import app.mvp.ActionObserver;
import app.mvp.ActionWrapper;
import app.mvp.ParsedResponseObserver;
import app.mvp.PresenterHolder;
import app.data.util.DbUtil;

import i.b.e1.c.s;

import k.q2.s.a_2;
import k.q2.s.l_2;
import k.q2.t.j0;
import k.y1;

/**
 * Issues record requests for a DealRecordPresenter and sends their outcomes back to it. Both fetch
 * methods follow the same steps, each with its own request, record type and handlers.
 */
public final class RecordPresenter extends PresenterHolder<DealRecordPresenter> {

    public RecordPresenter(@n.c.b.d_2  DealRecordPresenter p) {
        super(p);
    }

    /**
     * Requests stored-value records for the given parameters, with StoredValueSubscriber's
     * handlers receiving the result or the error.
     */
    public final void fetchStoredValue(@n.c.b.d_2  P_storedValueRec boy) {
        s<String> disp = HttpApiClient.INSTANCE.getInstance().storedValueRec(boy);

        // shows the view's progress when the request is subscribed
        final class StoredValueShowProgressAction extends j0 implements a_2 {
            StoredValueShowProgressAction() {
                super(0);
            }

            @Override
            public Object invoke() {
                RecordPresenter.this.getPresenter().showProgress();
                return y1.a;
            }
        }

    s disposable = disp.G6(i.b.e1.o.b_2.e()).f2(new ActionWrapper<>(
            new StoredValueShowProgressAction())).G6(i.b.e1.a.e.b_2.d()).X3(new ParsedResponseObserver<>(storedValueRec.class));

        // hides the view's progress once the request has finished
        final class StoredValueHideProgressAction extends j0 implements a_2 {
            StoredValueHideProgressAction() {
                super(0);
            }

            @Override
            public Object invoke() {
                RecordPresenter.this.getPresenter().hideProgress();
                return y1.a;
            }
        }

    // The hide-progress action goes into the observer's constructor, separately from the next and
    // error handlers set just below.
    a_2 configure = new StoredValueHideProgressAction();
    i.b.e1.d.d_2 disp2 = getDisposables();
    l_2 onNext = new StoredValueSubscriber(this);
    ActionObserver observer = new ActionObserver<>(configure);
    // Handlers must be set on the observer before subscribeWith, so a result that arrives straight
    // away still finds them.
    onNext.invoke(observer);

        ActionObserver actionObserver = (ActionObserver) DbUtil.subscribeWith(disposable.D4().n8(i.b.e1.o.b_2.e()), observer);
        // With no container the request still runs, but the subscription is not added anywhere.
        if (disp2 != null) {
            disp2.b(actionObserver);
        }
    }

        /**
         * Same flow as fetchStoredValue, for transaction records through TranSubscriber.
         */
        public final void fetchTransactions(@n.c.b.d_2 P_tranRec boy) {
            s<String> disp = HttpApiClient.INSTANCE.getInstance().tranRec(boy);

            // shows the view's progress when the request is subscribed
            final class TranShowProgressAction extends j0 implements a_2 {
                TranShowProgressAction() {
                    super(0);
                }

                @Override
                public Object invoke() {
                    RecordPresenter.this.getPresenter().showProgress();
                    return y1.a;
                }
            }

            s disposable = disp.G6(i.b.e1.o.b_2.e()).f2(new ActionWrapper<>(new TranShowProgressAction())).G6(i.b.e1.a.e.b_2.d()).X3(new ParsedResponseObserver<>(tranRec.class));

            // hides the view's progress once the request has finished
            final class TranHideProgressAction extends j0 implements a_2 {
                TranHideProgressAction() {
                    super(0);
                }

                @Override
                public Object invoke() {
                    RecordPresenter.this.getPresenter().hideProgress();
                    return y1.a;
                }
            }

            a_2 configure = new TranHideProgressAction();
            i.b.e1.d.d_2 disposables = getDisposables();
            l_2 onNext = new TranSubscriber(this);
            ActionObserver observer = new ActionObserver<>(configure);
            // As in fetchStoredValue, handlers must be set before the subscribeWith call.
            onNext.invoke(observer);
            ActionObserver disposable1 = (ActionObserver) DbUtil.subscribeWith(disposable.D4().n8(i.b.e1.o.b_2.e()), observer);
            // With no container the subscription is made but not kept.
            if (disposables != null) {
                disposables.b(disposable1);
            }
        }
}
