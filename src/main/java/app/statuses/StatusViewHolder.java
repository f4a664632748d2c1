/*
 * Caches the views of one saved-status row, looked up once per inflated view. StatusAdapter then
 * binds thumbnail, badge, name, size and date and attaches the click listeners without looking the
 * views up again.
 */
package app.statuses;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.norvaria.wawbstatussaver.R;

import o1.g1_2;

public final class StatusViewHolder extends g1_2
{

	public final ImageView moreOptionsButton, fileImage, videoBadge;
	public final TextView sizeText, nameText, dateText;

	public StatusViewHolder(View itemView)
	{
		super(itemView);
		ImageView tmp;
		tmp = itemView.findViewById(R.id.moreOptions);
		moreOptionsButton = tmp;
		tmp = itemView.findViewById(R.id.imgFile);
		fileImage = tmp;
		tmp = itemView.findViewById(R.id.imgVd);
		videoBadge = tmp;
		TextView tmp_2;
		tmp_2 = itemView.findViewById(R.id.fileSize);
		sizeText = tmp_2;
		tmp_2 = itemView.findViewById(R.id.fileName);
		nameText = tmp_2;
		tmp_2 = itemView.findViewById(R.id.dateDownload);
		dateText = tmp_2;
	}
}
