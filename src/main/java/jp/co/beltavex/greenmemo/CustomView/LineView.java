/*
 * Shows lines as arrows on a square view and lets the user add or delete them by touch. Lines
 * handed in through setLineList are in relative units: each point's distance from the view centre
 * as a fraction of the measured width, plus its angle. onDraw turns them once into pixel positions
 * around basePoint, and convertedLineList is then the working set that touches edit. getLineList
 * turns that set back into relative units on fresh copies with per-type ids, so onMeasure must
 * have run before either conversion.
 */
package jp.co.beltavex.greenmemo.CustomView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;

import jp.co.beltavex.greenmemo.CustomView.Constant.Constant;
import jp.co.beltavex.greenmemo.Data.Line;

/**
 * 傾斜リスト用 View
 *
 */
public class LineView extends View {

	/**
	 * モード
	 *
	 */
	public enum DrawMode {
		/** 無効 */
		NONE,
		/** 傾斜線 */
		INCLINATION_LINE,
		/** 芝線 */
		TURF_LINE,
		/** 線削除 */
		DELETE_LINE,
	}

	/**
	 * Pixel width from the last onMeasure; both unit conversions scale by it, so it is 0 until the
	 * view is measured.
	 */
	private float measuredWidth = 0.0f;
	/**
	 * Centre of the measured view; relative positions are radii and angles around this point.
	 */
	private PointF basePoint = null;
	private DrawMode drawMode = null;
	private Paint paint = null;
	/**
	 * Lines as supplied by the caller in relative units; onDraw empties this list once it has
	 * converted it.
	 */
	private ArrayList<Line> lineList = null;
	/**
	 * Lines in pixel positions that are drawn, hit-tested and deleted; lines finished by touch are
	 * appended here.
	 */
	private ArrayList<Line> convertedLineList = null;
	/**
	 * Line being dragged between ACTION_DOWN and ACTION_UP; null when no drag is in progress.
	 */
	private Line editingLine = null;
	/**
	 * Hit radius in pixels: delete mode removes a line only if the touch lies closer than this to
	 * it.
	 */
	private final static float touchSize = 30.0f;

	/**
	 * Scratch angles for drawLine's arrowhead; they carry nothing from one call to the next.
	 */
	private double baseTheta = 0.0;
	private double rightWingTheta = 0.0;
	private double leftWingTheta = 0.0;

	/**
	 * @brief コンストラクタ
	 * @param context コンテキスト
	 */
	public LineView(Context context) {
		super(context);
		initView();
	}

	/**
	 * @brief コンストラクタ
	 * @param context コンテキスト
	 * @param attrs 属性セット
	 */
	public LineView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView();
	}

	/**
	 * @brief 描画モード取得
	 * @return モード
	 */
	public DrawMode getDrawMode() {
		return drawMode;
	}

	/**
	 * @brief 描画モード設定
	 * @param drawMode モード
	 */
	public void setDrawMode(DrawMode drawMode) {
		this.drawMode = drawMode;
	}

	/**
	 * @brief 線リスト取得
	 * @return  線リスト
	 */
	public ArrayList<Line> getLineList() {
		// Works on the current lineList reference, which onDraw has normally already emptied; with
		// nothing converted the caller gets that empty list back, otherwise a new list of
		// relative-unit copies replaces the field.
		lineList.clear();
		if (convertedLineList.size() > 0) {
			lineList = removeLineBasePoint(convertedLineList);
		} else {
			// nop
		}
		return lineList;
	}

	/**
	 * @brief 線リスト設定
	 * @param lineList 線リスト
	 */
	public void setLineList(ArrayList<Line> lineList) {
		// Clearing the converted lines makes the next onDraw convert the new list; passing null
		// leaves only the line being edited to draw.
		this.lineList = lineList;
		this.convertedLineList.clear();
	}

	/**
	 * @brief View 初期化
	 */
	private void initView() {
		// One Paint is kept for the view; onDraw changes its colour per line.
		if (paint == null) {
			paint = new Paint();
		} else {
			// nop
		}

		basePoint = new PointF(0.0f, 0.0f);
		drawMode = DrawMode.NONE;
		convertedLineList = new ArrayList<Line>();

		paint.setAntiAlias(true);
		paint.setStrokeWidth(3.0f);
		paint.setStyle(Paint.Style.STROKE);
	}

	/* (非 Javadoc)
	 * @see android.view.View#onMeasure(int, int)
	 */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);

		// Both dimensions come from the width spec, so the view is square, width times
		// Constant.SCALE on each side, whatever height the parent offers.
		setMeasuredDimension((int)(MeasureSpec.getSize(widthMeasureSpec) * Constant.SCALE), (int)(MeasureSpec.getSize(widthMeasureSpec) * Constant.SCALE));
		measuredWidth = getMeasuredWidth();
		// The centre is recomputed on every measure pass; lines already converted keep the pixels
		// they got from the earlier centre.
		basePoint.set(getMeasuredWidth() / 2.0f, getMeasuredHeight() / 2.0f);
	}

	/* (非 Javadoc)
	 * @see android.view.View#onDraw(android.graphics.Canvas)
	 */
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		// すでに登録されている線の描画
		if (lineList != null) {
			// Conversion needs measuredWidth from onMeasure; an earlier call would scale every
			// radius to 0. The given list is emptied once converted, so lines deleted later are
			// not converted again.
			if (lineList.size() != 0 && convertedLineList.size() == 0) {
				convertedLineList = setLineBasePoint(lineList);
				lineList.clear();
			} else {
				// nop
			}

			// A line whose type matches neither case below keeps whatever colour the paint last
			// had.
			for (Line line : convertedLineList) {
				// 線種別に従って色づけ
				switch (line.getLineType()) {
					// 芝線
					case TURF_LINE:
						paint.setColor(Color.YELLOW);
						break;

					// 傾斜線
					case INCLINATION_LINE:
						paint.setColor(Color.BLUE);
						break;
				}

				// 線の描画
				drawLine(canvas, line);
			}
		} else {
			// nop
		}

		// 編集中の線の描画
		if (editingLine != null) {
			// 線種別に従って色づけ
			switch (editingLine.getLineType()) {
				// 芝線
				case TURF_LINE:
					paint.setColor(Color.YELLOW);
					break;

				// 傾斜線
				case INCLINATION_LINE:
					paint.setColor(Color.BLUE);
					break;
			}

			// 線の描画
			drawLine(canvas, editingLine);
		} else {
			// nop
		}
	}

	/* (非 Javadoc)
	 * @see android.view.View#onTouchEvent(android.view.MotionEvent)
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			// 親レイアウト側でスクロールさせないためフォーカスする。
			requestFocus();
		} else if (event.getAction() == MotionEvent.ACTION_UP) {
			// 親レイアウト側のスクロールを有効化
			clearFocus();
		} else {
			// nop
		}

		// モードチェック
		if (drawMode != DrawMode.NONE) {
			// 線削除モードの場合
			if (drawMode == DrawMode.DELETE_LINE) {
				// タッチイベント受信時の場合
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					// 登録されている線リストを新しいものから下へループ処理
					int removeLineIndex = -1;
					float removeLineDistance = 0.0f;

					// 座標未定義の点を初期化
					PointF pointNearestTouch = new PointF(0.0f, 0.0f);
					// Scans from the newest line to the oldest; a later candidate replaces the
					// current one only when strictly closer, so ties go to the newest line.
					for (int i = convertedLineList.size() - 1; i >= 0; i--) {
						// 線
						Line deleteLine = convertedLineList.get(i);

						// 直線
						float a = deleteLine.getEndPos().y - deleteLine.getStartPos().y;
						// a, b and c are the coefficients of the infinite line a·x + b·y + c = 0
						// through start and end.
						float b = deleteLine.getStartPos().x - deleteLine.getEndPos().x;
						float c = deleteLine.getEndPos().x * deleteLine.getStartPos().y - deleteLine.getStartPos().x * deleteLine.getEndPos().y;

						// タッチ座標を通り傾きが直行する線
						float a2 = -b;
						// a2·x + b2·y + c2 = 0 is perpendicular to that line and passes through
						// the touch; start and end lie on opposite sides of it exactly when the
						// foot of the perpendicular falls within the segment.
						float b2 = a;
						float c2 = event.getX() * b - event.getY() * a;

						// 線の延長上にタッチ座標があるかチェック
						if (Math.signum(a2 * deleteLine.getStartPos().x + b2 * deleteLine.getStartPos().y + c2) != Math.signum(a2 * deleteLine.getEndPos().x + b2 * deleteLine.getEndPos().y + c2)) {
							// 延長上にある場合
							// 交点の式を算出
							pointNearestTouch.x = (b * c2 - a * c) / (a * a + b * b);
							// The intersection comes from solving both equations; y is taken from
							// the perpendicular, which divides by a, so a horizontal line (a = 0)
							// uses its own y. Example: segment (0,0)-(100,0), touch (40,20): a=0,
							// b=-100, c=0, c2=-4000, signs -1 and +1, x = 400000/10000 = 40, y =
							// 0, distance 20 < 30.
							if (deleteLine.getStartPos().y == deleteLine.getEndPos().y) {
								pointNearestTouch.y = deleteLine.getStartPos().y;
							} else {
								pointNearestTouch.y = (pointNearestTouch.x * b - c2) / a;
							}

						} else {
							// 延長上にない場合
							// 始点・終点と線の距離を比較
							if (Math.hypot(deleteLine.getStartPos().x - event.getX(), deleteLine.getStartPos().y - event.getY()) <= Math.hypot(deleteLine.getEndPos().x - event.getX(), deleteLine.getEndPos().y - event.getY())) {
								// 始点の距離が近い場合
								pointNearestTouch.set(deleteLine.getStartPos());
							} else {
								// 終点の距離が近い場合
								pointNearestTouch.set(deleteLine.getEndPos());
							}
						}

						// 最短距離と指定距離を比較
						float currentLineDistance = (float)Math.hypot(pointNearestTouch.x - event.getX(), pointNearestTouch.y - event.getY());
						// Outside the segment's span the nearer endpoint is used instead; a
						// zero-length line gives both signs as 0 and so is always measured to its
						// single point.
						if (currentLineDistance < touchSize) {
							if (removeLineIndex == -1) {
								removeLineIndex = i;
								removeLineDistance = currentLineDistance;
							} else {
								if (currentLineDistance < removeLineDistance) {
									removeLineIndex = i;
									removeLineDistance = currentLineDistance;
								} else {
									// nop
								}
							}
						} else {
							// nop
						}
					}

					// 描画線の削除
					if (removeLineIndex != -1) {
						// At most one line, the closest hit, is removed per touch-down.
						convertedLineList.remove(removeLineIndex);
					} else {
						// nop
					}
				} else {
					// nop
				}
			} else {
				// 線描画モードで線を描画する場合
				// タッチイベント受信時の描画処理
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					// 新規描画線を生成
					editingLine = new Line();

					// 線種別に従って線種別を設定
					switch (drawMode) {
						// 傾斜線
						case INCLINATION_LINE:
							// NONE and DELETE_LINE never reach this switch, so only these two
							// types are set.
							editingLine.setLineType(Line.LineType.INCLINATION_LINE);
							break;

						// 芝線
						case TURF_LINE:
							editingLine.setLineType(Line.LineType.TURF_LINE);
							break;
					}

					// 新規線の始点終点を設定
					editingLine.setStartPos(event.getX(), event.getY());
					// Start and end coincide until the first move, and the start point is stored
					// without clamping.
					editingLine.setEndPos(event.getX(), event.getY());
				} else if (event.getAction() == MotionEvent.ACTION_MOVE || event.getAction() == MotionEvent.ACTION_UP) {
					// タッチイベント受信時かつ Layout 内の場合
					// 線の終点を更新
					float posX = event.getX();
					// MOVE and UP only move the end point; UP also commits, so the release
					// position is the last one kept.
					float posY = event.getY();

					// X座標の値チェック 設定座標 >= 0 && 設定座標 < 横幅
					if (posX > getMeasuredWidth() - 1) {
						// 設定座標 >= 横幅
						posX = getMeasuredWidth() - 1;
					} else if (posX < 0.0f) {
						// 設定座標 < 0
						posX = 0.0f;
					} else {
						// nop
					}

					// Y座標の値チェック 設定座標 >= 0 && 設定座標 < 縦幅
					if (posY > getMeasuredHeight() - 1) {
						// 設定座標 >= 縦幅
						posY = getMeasuredHeight() - 1;
					} else if (posY < 0.0f) {
						// 設定座標 < 0
						posY = 0.0f;
					} else {
						// nop
					}

					// 新規描画線の終点を設定
					editingLine.setEndPos(posX, posY);

					// タッチアップイベント受信時の場合
					if (event.getAction() == MotionEvent.ACTION_UP) {
						// 登録済み描画線リストに生成済み描画線を格納
						convertedLineList.add(editingLine);

						// Clearing the field stops onDraw from drawing the committed line a second
						// time.
						editingLine = null;
					} else {
						// nop
					}
				} else {
					// nop
				}
			}
			// Redraws after every event while a mode is active, including delete touches that
			// removed nothing.
			this.invalidate();
		} else {
			// nop
		}
		// Always consuming the event keeps MOVE and UP coming to this view, even in NONE mode.
		return true;
	};

	/**
	 * @brief View 再描画
	 */
	public void drawView() {
		this.invalidate();
	};

	/**
	 * @brief 単位設定
	 */
	private ArrayList<Line> setLineBasePoint(ArrayList<Line> lineList) {
		// The returned list holds the same Line objects as the argument, which are rewritten in
		// place into pixel positions.
		ArrayList<Line> retLineList = new ArrayList<Line>();

		if (lineList != null) {
			if (lineList.size() > 0) {
				retLineList.addAll(lineList);

				for (Line line : retLineList) {
 				// The radius passed is the relative distance times the width and the angle is the
 				// point's own atan2; the centre is added afterwards. Example: a stored point
 				// (0.25, 0) with width 400 and centre (200, 200) is passed radius 100 and angle 0
 				// before the offset.
 				line.setStartPosByRTheta((float)Math.hypot(line.getStartPos().x, line.getStartPos().y) * measuredWidth, (float)Math.atan2(line.getStartPos().y, line.getStartPos().x));
 				line.setStartPos(line.getStartPos().x + basePoint.x, line.getStartPos().y + basePoint.y);
 				line.setEndPosByRTheta((float)Math.hypot(line.getEndPos().x, line.getEndPos().y) * measuredWidth, (float)Math.atan2(line.getEndPos().y, line.getEndPos().x));
 				line.setEndPos(line.getEndPos().x + basePoint.x, line.getEndPos().y + basePoint.y);
				}
			} else {
				// nop
			}
		} else {
			// nop
		}

		return retLineList;
	}

	/**
	 * @brief 座標単位変換
	 */
	private ArrayList<Line> removeLineBasePoint(ArrayList<Line> lineList) {
		ArrayList<Line> retLineList = new ArrayList<Line>();

		if (lineList != null) {
			if (lineList.size() > 0) {
				// Copies are converted, so the shown lines keep their pixel positions.
				for (Line shownLine : lineList) {
					Line line = new Line();
					line.setCourseId(shownLine.getCourseId());
					line.setHoleNum(shownLine.getHoleNum());
					line.setLineType(shownLine.getLineType());
					line.setStartPos(shownLine.getStartPos().x, shownLine.getStartPos().y);
					line.setEndPos(shownLine.getEndPos().x, shownLine.getEndPos().y);
					retLineList.add(line);
				}

				int inclLineId = 0;
				int turfLineId = 0;

				for (Line line : retLineList) {
					if (line.getLineType() == Line.LineType.INCLINATION_LINE) {
						line.setLineId(inclLineId);
						inclLineId++;
					} else {
						line.setLineId(turfLineId);
						turfLineId++;
					}

	 				// Reverses setLineBasePoint: distance from the centre divided by the width,
	 				// and the angle around the centre. Example: pixel point (300, 200), centre
	 				// (200, 200), width 400 gives radius 0.25 and angle 0.
	 				line.setStartPosByRTheta((float)Math.hypot(line.getStartPos().x - basePoint.x, line.getStartPos().y - basePoint.y) / measuredWidth, (float)Math.atan2(line.getStartPos().y  - basePoint.y, line.getStartPos().x - basePoint.x));
	 				line.setEndPosByRTheta((float)Math.hypot(line.getEndPos().x - basePoint.x, line.getEndPos().y - basePoint.y) / measuredWidth, (float)Math.atan2(line.getEndPos().y - basePoint.y, line.getEndPos().x - basePoint.x));
				}
			} else {
				// nop
			}
		} else {
			// nop
		}

		return retLineList;
	}

	/**
	 * @brief 線描画
	 * @param canvas キャンバス
	 * @param line 線
	 */
	private void drawLine(Canvas canvas, Line line) {
		// Draws the segment, then an arrowhead at the end point from two 10-pixel strokes set 135
		// degrees either side of the line's direction. Example: a line pointing right (angle 0)
		// gets wings ending about 7.07 pixels back and 7.07 above and below the tip.
		canvas.drawLine(line.getStartPos().x, line.getStartPos().y, line.getEndPos().x, line.getEndPos().y, paint);
		baseTheta = Math.atan2(line.getEndPos().y - line.getStartPos().y, line.getEndPos().x - line.getStartPos().x);
		rightWingTheta = baseTheta - 3 * Math.PI / 4;
		leftWingTheta = baseTheta + 3 * Math.PI / 4;
		canvas.drawLine(line.getEndPos().x, line.getEndPos().y, line.getEndPos().x + (10 * (float)Math.cos(rightWingTheta)), line.getEndPos().y + (10 * (float)Math.sin(rightWingTheta)), paint);
		canvas.drawLine(line.getEndPos().x, line.getEndPos().y, line.getEndPos().x + (10 * (float)Math.cos(leftWingTheta)), line.getEndPos().y + (10 * (float)Math.sin(leftWingTheta)), paint);
	}
}
