package b6;

import android.content.Context;

import com.google.android.material.bottomsheet.BottomSheetDialog;

/** Name the code gives {@link BottomSheetDialog}. */
public class h_2 extends BottomSheetDialog {
    public h_2(Context context) {
        super(context);
    }
}
