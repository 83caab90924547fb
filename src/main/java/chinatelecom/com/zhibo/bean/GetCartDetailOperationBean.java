package chinatelecom.com.zhibo.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

/**
 * Reply of getCartDetailOperation: data is "0" when the cart was changed.
 */
@Keep
public class GetCartDetailOperationBean implements Serializable {
    public String data;
}
