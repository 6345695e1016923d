/*
 * Fills each grid cell of a hole list with a label and a green-shape picture. The label comes from
 * a string-array resource, looked up by position. The picture comes from the Hole at the same
 * position in the list: a null entry gets the no-data image, and otherwise the green type picks
 * one of three shapes. When the grid passes back a cell view, it is reused, so both tagged
 * children are looked up and set again on every call.
 */
package jp.co.beltavex.greenmemo.Activity.Adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import jp.co.beltavex.greenmemo.Data.Hole;
import jp.co.beltavex.greenmemo.R;

public class HoleAdapter extends ArrayAdapter<Hole>
{

    private LayoutInflater inflater;

    private int textViewResourceId = 0;

    private List<Hole> items = null;

    private String[] displayText = null;

    /**
     * textViewResourceId is both the layout handed to ArrayAdapter and the layout inflated for new
     * cells. resourceId names a string array that must hold at least as many labels as items has
     * entries, or getView throws for the later positions.
     */
    public HoleAdapter(Context context, int textViewResourceId, int resourceId, List<Hole> items)
    {
        super(context, textViewResourceId, items);

        this.textViewResourceId = textViewResourceId;
        this.items = items;

        inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        displayText = getContext().getResources().getStringArray(resourceId);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        View view;
        if (convertView != null)
        {
            view = convertView;
        }
        else
        {
            view = inflater.inflate(textViewResourceId, null);
        }

        // テキスト欄にHole名をセットする
        TextView text = (TextView) view.findViewWithTag("text");
        text.setText(displayText[position]);

        // イメージとして「Green形状」をセットする
        ImageView image = (ImageView) view.findViewWithTag("image");

        Drawable drawable = null;

        // A null entry is a slot with no saved hole, as filled in by
        // SelectHoleWithTabActivity.initializeView.
        Hole hole = items.get(position);

        if (hole == null)
        {
            drawable = getContext().getResources().getDrawable(R.drawable.no_data);
        }
        else
        {
            switch (hole.getGreenType())
            {
            case CIRCLE:
                drawable = getContext().getResources().getDrawable(R.drawable.circle);
                break;
            case V_ELLIPSE:
                drawable = getContext().getResources().getDrawable(R.drawable.v_ellipse);
                break;
            case H_ELLIPSE:
                drawable = getContext().getResources().getDrawable(R.drawable.h_ellipse);
                break;
            default:
                break;
            }
        }

        // The measured width is used for both sides, so the bounds are square.
        drawable.setBounds(0,
                0,
                view.getMeasuredWidth(),
                view.getMeasuredWidth());

        image.setImageDrawable(drawable);

        return view;
    }

}
