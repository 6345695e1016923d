/*
 * Wraps a list of Line objects so the whole list can travel in an Intent or Bundle. writeToParcel
 * writes the list using each Line's own parceling. CREATOR rebuilds it through the private
 * constructor, which reads the elements back with Line.CREATOR in the same order.
 */
package jp.co.beltavex.greenmemo.Activity.Parcelable;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import jp.co.beltavex.greenmemo.Data.Line;

/**
 * <dl>
 * <dt>概要
 * <dd>Parcelableに変換するクラスを定義しています。
 * </dl>
 *
 */
public class LineListParcelable implements Parcelable
{
    private ArrayList<Line> lineList = null;

    @Override
    public int describeContents()
    {
        return 0;

    }

    @Override
    public void writeToParcel(Parcel out, int flags)
    {
        out.writeTypedList(lineList);

    }

    private LineListParcelable(Parcel parcel)
    {
        // Reading must mirror writeTypedList, since a typed list is read back element by element
        // with the element type's creator.
        lineList = parcel.createTypedArrayList(Line.CREATOR);
    }

    public LineListParcelable(ArrayList<Line> info)
    {
        lineList = info;
    }

    public static final Parcelable.Creator<LineListParcelable> CREATOR =
            new Parcelable.Creator<LineListParcelable>()
            {
                @Override
                public LineListParcelable createFromParcel(Parcel parcel)
                {
                    return new LineListParcelable(parcel);
                }

                @Override
                public LineListParcelable[] newArray(int size)
                {
                    return new LineListParcelable[size];
                }
            };

}
