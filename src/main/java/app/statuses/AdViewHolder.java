/*
 * Row holder for ad slots: caches the loading label and the ad card, looked up once from the
 * inflated row, which StatusAdapter then hides or fills with a native ad.
 */
package app.statuses;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.norvaria.wawbstatussaver.R;

import o1.g1_2;

public final class AdViewHolder extends g1_2
{
	public final TextView adLoadingText;
	public final CardView adCard;

	public AdViewHolder(View itemView)
	{
		super(itemView);
		TextView tmp;
		tmp = itemView.findViewById(R.id.adLoading_adapter);
		adLoadingText = tmp;
		CardView tmp_2;
		tmp_2 = itemView.findViewById(R.id.nativeAd_adpater);
		adCard = tmp_2;
	}

}
