/*
 * Base callback that turns an HTTP response body into the type given by the subclass, and shows a
 * progress dialog around the request. onBefore records the request's l() value in url and opens
 * the dialog; onAfter closes it whether the call succeeded or failed. Only the (Context, tag)
 * constructor creates the dialog, so with the other two constructors both dialog steps do nothing.
 */
package chinatelecom.com.zhibo.network.base;

import android.content.Context;
import android.content.DialogInterface;

import chinatelecom.com.zhibo.weiget.MyProgressDialogE;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import app.util.Logger;

import e.g.a.b_2;
import e.g.a.c.a_2;
import e.g.a.g.d_2;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Response;

@NBSInstrumented
public abstract class OkStringCallBack<T> extends a_2<T> {

    public MyProgressDialogE mProgressDialog;
    public Context mContext;
    public String mtag;

    public boolean showDialog = true;

    public String url;


    public OkStringCallBack(Context context, String tag) {
        super();
        mContext = context;
        mtag = tag;
        mProgressDialog = new MyProgressDialogE(mContext);
    }

    public OkStringCallBack() {
        super();
    }

    public OkStringCallBack(boolean showDialog) {
        super();
        this.showDialog = showDialog;
    }

    /**
     * 返回一封装的自定的格式数据
     */

    @Override
    public T convertSuccess(Response response) throws Exception {
        // The body is read as a string just once here; both parsing paths below use this string.
        final String responseString = response.newBuilder().build().body().string();
        // Reads the type argument from the subclass declaration, so the concrete subclass must
        // extend this class directly with a real type such as OkBaseResponse<X>; otherwise this
        // cast fails outside the try block.
        Type clazz = ((ParameterizedType) this.getClass().getGenericSuperclass())
                .getActualTypeArguments()[0];
        try {

            Gson gson = new GsonBuilder().create();
            // The parsed object is cast to OkBaseResponse, so T must be an OkBaseResponse type; a
            // wrong type or bad JSON ends in the catch below.
            OkBaseResponse parsed = (OkBaseResponse) (gson instanceof Gson ? NBSGsonInstrumentation.fromJson(gson,
                    responseString, clazz) : gson.fromJson(responseString,
                    clazz));
            Logger.d("主播请求解析完成");

            return (T) parsed;
        } catch (Exception e) {
            e.printStackTrace();
            // Every parsing failure leaves as an IllegalAccessException with a fixed message; the
            // original exception is only printed.
            throw new IllegalAccessException("服务器数据解析失败");
        }

    }

    @Override
    public void onBefore(d_2 request) {
        super.onBefore(request);
        url = request.l();
        if (showDialog) {
            showDialog();
        }
    }

    @Override
    public void onAfter(T response, Exception e) {
        super.onAfter(response, e);
        closeDialog();
    }

    /**
     * 取开数据加载对话狂
     */
    private void closeDialog() {
        try {
            if (mProgressDialog != null) {
                mProgressDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showDialog() {
        try {
            if (mProgressDialog != null) {
                mProgressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(final DialogInterface dialogInterface) {
                        // Cancelling the dialog passes this callback's tag to b_2.g().a.
                        b_2.g().a((Object) mtag);
                    }
                });
                // The dialog can be cancelled with the back key but not by touching outside it.
                mProgressDialog.setCancelable(true);
                mProgressDialog.setCanceledOnTouchOutside(false);
                mProgressDialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
