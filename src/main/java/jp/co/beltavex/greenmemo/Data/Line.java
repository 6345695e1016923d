package jp.co.beltavex.greenmemo.Data;

import android.graphics.PointF;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * 傾斜・芝目データ管理クラス
 */
public class Line implements Parcelable {

	/** コースID */
	private int courseId;

	/** ホール番号 */
	private int holeNum;
	
	/** ライン番号 */
	private int lineId;
	
	/** ライン種類 */
	private LineType lineType;
	
	/** 開始位置(グリーン中央>0) */
	private PointF startPos;
	
	/** 終了位置(グリーン中央>0) */
	private PointF endPos;

	/** 日付 */
	private String date;
	
	/**
	 * コンストラクタ
	 */
	public Line() {
		super();
		
		this.courseId = 1;
		this.holeNum = 1;
		this.lineId = 0;
		this.lineType = LineType.INCLINATION_LINE;
		this.startPos = new PointF(0, 0);
		this.endPos = new PointF(0, 0);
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
	 * @return the lineId
	 */
	public int getLineId() {
		return lineId;
	}

	/**
	 * @param lineId the lineId to set
	 */
	public void setLineId(int lineId) {
		this.lineId = lineId;
	}

	/**
	 * @return the lineType
	 */
	public LineType getLineType() {
		return lineType;
	}

	/**
	 * @param lineType the lineType to set
	 */
	public void setLineType(LineType lineType) {
		this.lineType = lineType;
	}

	/**
	 * @return the startPos
	 */
	public PointF getStartPos() {
		return startPos;
	}

	/**
	 * @return the this.startPosR
	 */
	public float getStartPosR() {
		// Polar radius about the green centre; a point at (3, 4) gives 5.
		return (float)Math.hypot(startPos.x, startPos.y);
	}

	/**
	 * @return the this.startPosTheta
	 */
	public float getStartPosTheta() {
		// Angle in radians from the +x axis, in the range -π to π; (0, 1) gives about 1.571.
		return (float)Math.atan2(startPos.y, startPos.x);
	}

	/**
	 * @param startPos the startPos to set
	 */
	public void setStartPos(PointF startPos) {
		// Stores the given object itself, so the in-place setters below also change the caller's
		// PointF.
		this.startPos = startPos;
	}

	/**
	 * @param x
	 * @param y
	 */
	public void setStartPos(float x, float y) {
		// Updates the current PointF in place; references obtained from getStartPos see the
		// change.
		startPos.set(x, y);
	}

	/**
	 * @param r
	 * @param theta
	 */
	public void setStartPosByRTheta(float r, float theta) {
		// Inverse of getStartPosR and getStartPosTheta, with theta in radians: r 2 and theta π/2
		// give about (0, 2) after float rounding.
		startPos.set((float)(r * Math.cos(theta)), (float)(r * Math.sin(theta)));
	}

	/**
	 * @return the endPos
	 */
	public PointF getEndPos() {
		return endPos;
	}

	/**
	 * @return the this.endPosR
	 */
	public float getEndPosR() {
		return (float)Math.hypot(endPos.x, endPos.y);
	}

	/**
	 * @return the this.endPosTheta
	 */
	public float getEndPosTheta() {
		return (float)Math.atan2(endPos.y, endPos.x);
	}

	/**
	 * @param endPos the endPos to set
	 */
	public void setEndPos(PointF endPos) {
		// Same sharing rule as setStartPos(PointF).
		this.endPos = endPos;
	}

	/**
	 * @param x
	 * @param y
	 */
	public void setEndPos(float x, float y) {
		endPos.set(x, y);
	}

	/**
	 * @param r
	 * @param theta
	 */
	public void setEndPosByRTheta(float r, float theta) {
		// Same conversion as setStartPosByRTheta.
		endPos.set((float)(r * Math.cos(theta)), (float)(r * Math.sin(theta)));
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
	 * ライン種類
	 */
	public enum LineType {
		INCLINATION_LINE(0), // 傾斜ライン
		TURF_LINE(1); // 芝目ライン
		
		private int intValue;
		
		private LineType(int integer) {
			intValue = integer;

		}
		
		public int getIntValue() {
			return intValue;

		}
		
		/**
		 * Unknown codes give null.
		 */
		public static LineType valueOf(int integer) {
			for(LineType d : values()) {
				if(d.getIntValue() == integer) return d;

			}
			
			return null;
		}
	}

	// 以下Parcelable実装

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
		// Field order must match the reads in Line(Parcel), and lineType must be non-null. Points
		// go as x then y, not as r and θ.
		out.writeInt(courseId);
		out.writeInt(holeNum);
		out.writeInt(lineId);
		out.writeInt(lineType.getIntValue());
		out.writeFloat(startPos.x);
		out.writeFloat(startPos.y);
		out.writeFloat(endPos.x);
		out.writeFloat(endPos.y);
		out.writeString(date);
	}
	
	public static final Parcelable.Creator<Line> CREATOR = new Parcelable.Creator<Line>() {
	    public Line createFromParcel(Parcel in) {
	        return new Line(in);
	    }

	    public Line[] newArray(int size) {
	        return new Line[size];
	    }
	};

	private Line(Parcel in) {
		this.courseId = in.readInt();
		this.holeNum = in.readInt();
		this.lineId = in.readInt();
		this.lineType = LineType.valueOf(in.readInt());
		// New PointF objects, so the restored Line shares no point with any other.
		this.startPos = new PointF();
		this.startPos.x = in.readFloat();
		this.startPos.y = in.readFloat();
		this.endPos = new PointF();
		this.endPos.x = in.readFloat();
		this.endPos.y = in.readFloat();
		this.date = in.readString();
	}
}
