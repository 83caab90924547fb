package app.image;

import android.content.Context;
import android.graphics.Bitmap;

import e.b.a.d.b.a.c_2;
import e.b.a.d.d.a.d_2;

public class BlurTransformation extends d_2 {
    public BlurTransformation(Context context) {
        super(context);
    }

    @Override
    public String getId() {
        // The id is the class name, the same for every instance.
        return BlurTransformation.class.getName();
    }

    @Override
    public Bitmap transform(c_2 pool, Bitmap toTransform, int outWidth, int outHeight) {
        // The pool and target size are not passed on, so the output size is whatever blur returns.
        // The second argument is fixed at 0.
        return ImageLoader.blur(toTransform,0);
    }
}
