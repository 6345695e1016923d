package jp.co.beltavex.greenmemo.Data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * コースデータ管理クラス
 */
public class Course implements Parcelable {

	/** コースID */
	private int courseId;

	/** コース名 */
	private String courseName;

	/** コースタイプ */
	private CourseType courseType;

	/** 日付 */
	private String date;

	/**
	 * コンストラクタ
	 */
	public Course() {
		super();

		this.courseId = 1;
		this.courseName = "";
		this.courseType = CourseType.FRONT_NINE_AS_OUT;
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
	 * @return the courseName
	 */
	public String getCourseName() {
		return courseName;
	}

	/**
	 * @param courseName the courseName to set
	 */
	public void setCourseName(String courseName) {
		this.courseName = courseName;
	}

	/**
	 * @return the courseType
	 */
	public CourseType getCourseType() {
		return courseType;
	}

	/**
	 * @param courseType the courseType to set
	 */
	public void setCourseType(CourseType courseType) {
		this.courseType = courseType;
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
	 * コースタイプ(前半をOUT・INのどちらとして回るか)
	 */
	public enum CourseType {
		FRONT_NINE_AS_OUT(0), // 前半＝OUT
		FRONT_NINE_AS_IN(1); // 前半＝IN

		private int intValue;

		private CourseType(int integer) {
			intValue = integer;

		}

		public int getIntValue() {
			return intValue;

		}

		/**
		 * Unknown codes give null.
		 */
		public static CourseType valueOf(int integer) {
			for(CourseType d : values()) {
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
		// Write order must match the read order in Course(Parcel).
		out.writeInt(courseId);
		out.writeString(courseName);
		out.writeInt(courseType.getIntValue());
		out.writeString(date);

	}

	public static final Parcelable.Creator<Course> CREATOR = new Parcelable.Creator<Course>() {
	    public Course createFromParcel(Parcel in) {
	        return new Course(in);
	    }

	    public Course[] newArray(int size) {
	        return new Course[size];
	    }
	};

	private Course(Parcel in) {
		this.courseId = in.readInt();
		this.courseName = in.readString();
		this.courseType = CourseType.valueOf(in.readInt());
		this.date = in.readString();

	}
}
