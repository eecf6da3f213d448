package systems.calnerio.rpgmakermv;

import android.content.Context;
import android.os.AsyncTask;
import android.view.View;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import systems.calnerio.rpgmakermv.asyncdata.net.BaseObserver;
import systems.calnerio.rpgmakermv.asyncdata.net.api.HttpNoSingletonMethods;
import systems.calnerio.rpgmakermv.bean.LocalStorage;
import systems.calnerio.rpgmakermv.bean.StorageData;
import systems.calnerio.rpgmakermv.tools.L;
import systems.calnerio.rpgmakermv.tools.LogFileTools;

/**
 * Every request here runs on the IO scheduler and delivers its result on the main thread, so
 * callbacks and the activity casts below always execute on the UI thread.
 */
public class Config {
    /**
     * Address of the game's save-data server; runs and tests point it elsewhere.
     */
    public static String SERVER_URL = "https://game-server.example/api/";

    public Config(Context context) {
        this.context = context;
    }

    private Context context;


    /**
     * Reads the local log off the main thread, then uploads it. A null or empty log sends nothing,
     * and the callback is then never called.
     */
    public void save_log(final String id, final String product_id, final UserDataLoade callback) {
        new AsyncTask<Integer, Integer, String>() {
            @Override
            protected String doInBackground(Integer... integers) {
                return LogFileTools.get_log(context.getFilesDir().getAbsolutePath());
            }

            @Override
            protected void onPostExecute(String s) {
                super.onPostExecute(s);

                if (s != null && s.length() > 0) {
                    HttpNoSingletonMethods.getInstance().saveLog(id, product_id, s).subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new BaseObserver<String>(context) {
                                @Override
                                public void onSuccess(String s) {
                                    callback.onLoade(s);
                                    L.v(s + "-------getlasttime---------------");
                                    // The log is deleted only after the server reports success, so
                                    // a failed upload keeps it for the next call. The delete runs
                                    // on its own thread because onSuccess runs on the main thread.
                                    new Thread(new Runnable() {
                                        @Override
                                        public void run() {
                                            LogFileTools.delete_log(context.getFilesDir().getAbsolutePath());
                                        }
                                    }).start();

                                }

                                @Override
                                public void onError(Throwable e) {
                                    // The caller is notified before BaseObserver's own error
                                    // handling runs.
                                    callback.onError(e.getLocalizedMessage());
                                    super.onError(e);
                                }
                            });
                }

            }
        }.execute();


    }

    /**
     * Delivers a Long to onLoade. getLastTimedata calls a different API method and delivers a
     * String.
     */
    public void getlasttime(String id, String product_id, final UserDataLoade callback) {
        HttpNoSingletonMethods.getInstance().getlasttime(id, product_id).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<Long>(context) {
                    @Override
                    public void onSuccess(Long s) {
                        callback.onLoade(s);
                        L.v(s + "-------getlasttime---------------");

                    }

                    @Override
                    public void onError(Throwable e) {
                        callback.onError(e.getLocalizedMessage());
                        super.onError(e);
                    }
                });
    }

    /**
     * Delivers a List of StorageData to onLoade. Only success is overridden, so errors go only
     * through BaseObserver's own handling and the callback hears nothing.
     */
    public void getuserdata(String id, final String product_id, final UserDataLoade callback) {
        HttpNoSingletonMethods.getInstance().getlocalStorage(id, product_id).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<List<StorageData>>(context) {
                    @Override
                    public void onSuccess(List<StorageData> list) {
                        callback.onLoade(list);
                    }
                });
    }

    /**
     * The result is only logged. A failure is passed to the callback.
     */
    public void setuserdata(final LocalStorage localStorage, final UserDataLoade callback) {
        HttpNoSingletonMethods.getInstance().setlocalStorage(localStorage).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<String>(context) {
                    @Override
                    public void onSuccess(String result) {
                        L.v("setlocalStorage" + result);
                    }

                    @Override
                    public void onError(Throwable e) {
                        callback.onError(e.getLocalizedMessage());
                        super.onError(e);
                    }
                });
    }

    /**
     * Sends the whole list in one request. The result is only logged.
     */
    public void setalluserdata(final List<LocalStorage> localStorage, final UserDataLoade callback) {
        HttpNoSingletonMethods.getInstance().setAlllocalStorage(localStorage).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<String>(context) {
                    @Override
                    public void onSuccess(String result) {
                        L.v("updatelocalStorage" + result);
                    }
                });
    }

    public void updateuserdata(final LocalStorage localStorage, final UserDataLoade callback) {
        HttpNoSingletonMethods.getInstance().updatelocalStorage(localStorage).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<String>(context) {
                    @Override
                    public void onSuccess(String result) {
                        L.v("updatelocalStorage" + result);
                    }

                    @Override
                    public void onError(Throwable e) {
                        callback.onError(e.getLocalizedMessage());
                        super.onError(e);
                    }
                });
    }

    /**
     * The context must be a WebPlayerActivity, because each stage casts it. A different context
     * throws ClassCastException when the request starts. Success shows load dialog 1 and failure
     * shows dialog 2. The progress bar is hidden in both cases.
     */
    public void setConfigdata(final String id, String product_id, String data, final UserDataLoade callback) {
        HttpNoSingletonMethods.getInstance().setConfigData(id, product_id, data).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<String>(context) {

                    @Override
                    public void onStart(Disposable d) {
                        super.onStart(d);

                        ((WebPlayerActivity) context).setMaessage("\u30a2\u30c3\u30d7\u30ed\u30fc\u30c9...");

                    }

                    @Override
                    public void onSuccess(String result) {
                        callback.onLoade(result);
                        L.v("public void onSuccess(Throwable e)");

                        ((WebPlayerActivity) context).setProgressBar(View.GONE);
                        ((WebPlayerActivity) context).showLoadDialog(1);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        L.v("public void onError(Throwable e)" + e.getLocalizedMessage());

                        ((WebPlayerActivity) context).setProgressBar(View.GONE);
                        ((WebPlayerActivity) context).showLoadDialog(2);
                    }
                });
    }

    /**
     * Same activity requirement as setConfigdata. Success passes the result to the callback and
     * shows dialog 3. Failure shows only dialog 4; the callback's onError is not called.
     */
    public void getConfigdata(final String id, final String product_id, final UserDataLoade callback) {
        HttpNoSingletonMethods.getInstance().getConfigData(id, product_id).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<String>(context) {

                    @Override
                    public void onStart(Disposable d) {
                        super.onStart(d);

                        ((WebPlayerActivity) context).setMaessage("\u30c0\u30a6\u30f3\u30ed\u30fc\u30c9...");
                    }

                    @Override
                    public void onSuccess(String result) {

                        L.v("updatelocalStorage" + result);
                        callback.onLoade(result);

                        ((WebPlayerActivity) context).showLoadDialog(3);
                        ((WebPlayerActivity) context).setProgressBar(View.GONE);


                    }

                    @Override
                    public void onError(Throwable e) {

                        super.onError(e);
                        L.v("public void onError(Throwable e)");
                        ((WebPlayerActivity) context).showLoadDialog(4);
                        ((WebPlayerActivity) context).setProgressBar(View.GONE);

                    }
                });
    }

    public void getLastTimedata(final String id, final String product_id, final UserDataLoade callback) {
        HttpNoSingletonMethods.getInstance().getLastTime(id, product_id).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<String>(context) {
                    @Override
                    public void onSuccess(String s) {
                        callback.onLoade(s);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Here BaseObserver handles the error before the caller's onError runs,
                        // which is the reverse of getlasttime.
                        super.onError(e);
                        callback.onError(e.getLocalizedMessage());
                    }
                });
    }

    public void getUserId(final String account, final UserDataLoade callback) {
        HttpNoSingletonMethods.getInstance().getUserId(account).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<String>(context) {
                    @Override
                    public void onSuccess(String result) {
                        callback.onLoade(result);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        callback.onError(e.getLocalizedMessage());
                    }
                });
    }

    /**
     * onLoade receives a different type depending on the request: String, Long or a List of
     * StorageData. The caller has to cast to match the method it used.
     */
    public interface UserDataLoade {
        void onLoade(Object obj);

        void onError(String msg);
    }
}
