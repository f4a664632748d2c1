/*
 * Caches the thumbnail, download button and video badge of one live status row, looked up once per
 * inflated view and bound by LiveStatusAdapter.
 */
package app.statuses;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.norvaria.wawbstatussaver.R;

import o1.g1_2;

public final class LiveStatusViewHolder extends g1_2
{
	public final ImageView statusImage;
	public final Button downloadButton;
	public final ImageView videoBadge;

	public LiveStatusViewHolder(View itemView)
	{
		super(itemView);
		ImageView tmp;
		tmp = itemView.findViewById(R.id.imgStatus);
		statusImage = tmp;
		Button img_2;
		img_2 = itemView.findViewById(R.id.btnDownloadStatus);
		downloadButton = img_2;
		tmp = itemView.findViewById(R.id.imgIsVD);
		videoBadge = tmp;
	}

}
