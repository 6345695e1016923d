package jp.co.beltavex.greenmemo.Data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * グリーンデータ管理クラス
 */
public class Hole implements Parcelable {

	/** コースID */
	private int courseId;

	/** ホール番号 */
	private int holeNum;
	
	/** グリーンタイプ */
	private GreenType greenType;
	
	/** メモ */
	private String memo;
	
	/** 日付 */
	private String date;
	
	/**
	 * コンストラクタ
	 */
	public Hole() {
		super();
		
		this.courseId = 1;
		this.holeNum = 1;
		this.greenType = GreenType.CIRCLE;
		this.memo = "";
		this.date = "";
	}

	/**
	 * @return the courseId
	 */
	public int getCourseId() {
		return courseId;
	}

	/**
	 * @param courseId the courseId to set
	 */
	public void setCourseId(int courseId) {
		this.courseId = courseId;
	}

	/**
	 * @return the holeNum
	 */
	public int getHoleNum() {
		return holeNum;
	}

	/**
	 * @param holeNum the holeNum to set
	 */
	public void setHoleNum(int holeNum) {
		this.holeNum = holeNum;
	}
	
	/**
	 * @return ホール名称
	 */
	public String getHoleName() {
		String retValue = "";
		
		// Only holes 1 to 18 get a name; zero, negative or larger numbers give an empty string.
		if ((holeNum > 0) && (holeNum < 19)) {
			// Ordinal suffix: 1 gives "1ST HOLE", while 11 and 12 fall to the default and give
			// "11TH HOLE" and "12TH HOLE".
			switch (holeNum) {
				case 1: retValue = String.valueOf(holeNum) + "ST HOLE"; break;			
				case 2: retValue = String.valueOf(holeNum) + "ND HOLE"; break;			
				case 3: retValue = String.valueOf(holeNum) + "RD HOLE"; break;
				default: retValue = String.valueOf(holeNum) + "TH HOLE"; break;			
			}			
		}
		
		return retValue;
	}

	/**
	 * @return the greenType
	 */
	public GreenType getGreenType() {
		return greenType;
	}

	/**
	 * @param greenType the greenType to set
	 */
	public void setGreenType(GreenType greenType) {
		this.greenType = greenType;
	}

	/**
	 * @param memo the memo to set
	 */
	public void setMemo(String memo) {
		this.memo = memo;
	}

	/**
	 * @return the memo
	 */
	public String getMemo() {
		return memo;
	}

	/**
	 * @return the date
	 */
	public String getDate() {
		return date;
	}

	/**
	 * @param date the date to set
	 */
	public void setDate(String date) {
		this.date = date;
	}

	/**
	 * グリーンタイプ
	 */
	public enum GreenType {
		CIRCLE(0), // 円形
		V_ELLIPSE(1), // 縦楕円
		H_ELLIPSE(2); // 横楕円
		
		private int intValue;
		
		private GreenType(int integer) {
			intValue = integer;

		}
		
		public int getIntValue() {
			return intValue;

		}
		
		/**
		 * Maps a stored code back to its constant; an unknown code gives null rather than an
		 * exception.
		 */
		public static GreenType valueOf(int integer) {
			for(GreenType d : values()) {
				if(d.getIntValue() == integer) return d;

			}
			
			return null;
		}
	}

	// 以下 Parcelable実装
	@Override
	public int describeContents() {
		return 0;
		
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
		// Write order must match the read order in Hole(Parcel). greenType must be non-null here.
		out.writeInt(courseId);
		out.writeInt(holeNum);
		// The explicit code is written, not the ordinal, so reordering the constants keeps
		// existing codes meaningful.
		out.writeInt(greenType.getIntValue());
		out.writeString(memo);
		out.writeString(date);
		
	}

	public static final Parcelable.Creator<Hole> CREATOR = new Parcelable.Creator<Hole>() {
	    public Hole createFromParcel(Parcel in) {
	        return new Hole(in);
	    }

	    public Hole[] newArray(int size) {
	        return new Hole[size];
	    }
	};

	private Hole(Parcel in) {
		this.courseId = in.readInt();
		this.holeNum = in.readInt();
		// An unknown code leaves greenType null.
		this.greenType = GreenType.valueOf(in.readInt());
		this.memo = in.readString();
		this.date = in.readString();
		
	}
}
