/*
 * Lets the user draw freehand strokes over a background color or image while dragging a stamp
 * bitmap, then exports everything as one bitmap. initBitmap must run before any drawing or touch,
 * since it creates baseBitmap, canvas, the paths and the stamp. onSizeChanged supplies the size
 * used by export, reset and drag clamping. Finished strokes are painted into baseBitmap and also
 * collected in savedPath, so they can be repainted when the background changes. Layers from bottom
 * to top are bgColor, background image, baseBitmap, stamp and the stroke in progress.
 */
package com.evroren.signature.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

public class MyView extends View {

	private Bitmap baseBitmap; // 原始 画布底图
	private Bitmap stampBitmap;
	
	private Canvas canvas;
	private Path path; // 画笔路径
	private Paint bitmapPaint;
	private Paint strokePaint;
	private int viewWidth, viewHeight;
	private int stampWidth, stampHeight;
	private float stampLeft, stampTop;
	private float centerX, centerY;
	
	private Path savedPath;
	
	// 触屏坐标上一个点的X Y 坐标
	private float lastX, lastY;
	
	private int bgColor;
	
	private boolean dragging = false;
	/**
	 * Set by every touch event and background change, and cleared only by clearDirty.
	 */
	private boolean dirty = false;
	private boolean locked;
	
	private Bitmap background = null;
	private int defaultColor = 0xffaaaaaa;
	private int paintColor = defaultColor;
	
	// 1: 背景色模式, 2: 背景图模式
	private int mode = 1;
	
	
	// 不加xml 必须用这个
	public MyView(Context context, Paint strokePaint, int paintColor, int bgColor) {
		// Only the context is used; strokes, colors and the stamp come from initBitmap.
		super(context);
	}

	// 加xml要用这个, 对应尺寸根据xml文件走~！
    public MyView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 导出画图
     * @return
     */
    public final Bitmap exportBitmap() {
    	// Stacks the same layers as onDraw, minus the stroke in progress, at the size from
    	// onSizeChanged.
    	Bitmap bm = Bitmap.createBitmap(viewWidth, viewHeight, Bitmap.Config.ARGB_8888);
    	Canvas c2 = new Canvas(bm);
    	c2.drawColor(bgColor);
		if(background != null) {
    		RectF rect = new RectF(0, 0, viewWidth, viewHeight);
    		
    		// A null source rectangle stretches the whole image over the view.
    		c2.drawBitmap(background, null, rect, null);
    	}
    	c2.drawBitmap(baseBitmap, 0, 0, bitmapPaint);
    	c2.drawBitmap(stampBitmap, stampLeft, stampTop, bitmapPaint);
    	c2.save(Canvas.ALL_SAVE_FLAG);
        c2.restore();
        return bm;
    }
    
	/**
	 * 改变画布背景色
	 * 并清空背景图
	 * @param color
	 */
	public final void setCanvasColor(int color) {
		dirty = true;
		this.paintColor = color;

        // The fill covers earlier strokes in baseBitmap, so they are repainted from savedPath.
        canvas.drawColor(this.paintColor);
        canvas.drawPath(savedPath, strokePaint);
        canvas.save(Canvas.ALL_SAVE_FLAG);
        canvas.restore();
        
        // set background to null
        background = null;
        
        invalidate();
	}
	
	/**
	 * 设置背景图
	 * @param bm
	 */
	public final void setBackgroundBitmap(Bitmap bm) {
		dirty = true;
		background = bm;
		// The color fill leaves baseBitmap so that the image shows; the strokes kept in savedPath
		// are redrawn.
		canvas.drawColor(0, PorterDuff.Mode.CLEAR);
		canvas.drawPath(savedPath, strokePaint);
		paintColor = defaultColor;
		invalidate();
	}
	
    public final void initBitmap(Bitmap bm, Paint strokePaint, int paintColor, int baseWidth, int baseHeight) {
        // 创建和目标相同大小的底图，加上对于屏幕合适的仓库图~~~
        baseBitmap = Bitmap.createBitmap(baseWidth, baseHeight, Bitmap.Config.ARGB_8888);
         
        // 初始化画布 绘制的图像到baseBitmap上
        canvas = new Canvas(baseBitmap);
        path = new Path(); // 设置路径
        savedPath = new Path();
        
        this.strokePaint = strokePaint;
        bitmapPaint = new Paint(Paint.DITHER_FLAG); // 画布样式
        
         // 设置画布背景颜色
        this.bgColor = paintColor;
        
        locked = false;
        
        DisplayMetrics dm = getResources().getDisplayMetrics();
        int screenWidth = dm.widthPixels;
        
        // 大屏幕上将印章放大4倍
        if(screenWidth > 600) {
	        // Wider than 600 pixels, the stamp is scaled by 4 with filtering, so 50x40 becomes
	        // 200x160.
	        Matrix matrix = new Matrix();
        	int n = 4;
			matrix.postScale(n, n);
			bm = Bitmap.createBitmap(bm, 0, 0, bm.getWidth(), bm.getHeight(), matrix, true);
        }

    	stampBitmap = bm;
		stampWidth = stampBitmap.getWidth();
    	stampHeight = stampBitmap.getHeight();
    	stampTop = 0;
    	stampLeft = 0;
    	
    	// With the stamp at the origin this is half its size, e.g. 100 and 80 for 200x160.
    	centerX = (stampLeft+stampWidth)/2;
        centerY = (stampTop+stampHeight)/2;
        
        Log.e("getWidth111","getWidth111="+getWidth());
        Log.e("getHeight111","getHeight111="+getHeight());
    }
    
    public final void resetCanvas() {
    	//释放资源 重新new对象 
        baseBitmap = null;
        // onSizeChanged must already have run. In mode 2 the new bitmap stays transparent, so the
        // image shows through.
        baseBitmap = Bitmap.createBitmap(viewWidth, viewHeight, Bitmap.Config.ARGB_8888);
        
        canvas = new Canvas(baseBitmap);
        
        if(mode == 1) {
        	// invalid background
        	background = null;
        	// draw background paint color
        	canvas.drawColor(paintColor);
        }

        // Strokes cleared here are no longer repainted by later color or image changes.
        savedPath = new Path();
        
        invalidate();
    }
    
    /**
     * 切换背景模式
     * @param mode
     */
    public final void setMode(int mode) {
    	this.mode = mode;
    	if(mode == 1) {
    		background = null;
    	} else if(mode == 2) {
    		paintColor = defaultColor;
    	}
    }
    
    public final void clearDirty(){
    	dirty = false;
    }
    
    public final boolean isDirty() {
    	return dirty;
    }
    
    @Override
    protected void onDraw(Canvas canvas) {
    	// bgColor is painted first, so transparent areas of baseBitmap show it or the image.
    	canvas.drawColor(bgColor);
    	if(background != null) {
    		RectF rect = new RectF(0, 0, viewWidth, viewHeight);
    		canvas.drawBitmap(background, null, rect, null);
    	}
    	// 显示旧的画布
        canvas.drawBitmap(baseBitmap, 0, 0, bitmapPaint);
        // 显示仓库
        canvas.drawBitmap(stampBitmap, stampLeft, stampTop, bitmapPaint);
        // The stroke in progress is only drawn here until ACTION_UP copies it into baseBitmap.
        canvas.drawPath(path, strokePaint);

    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        
        viewWidth = w;
        viewHeight = h;
    }
    
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        dirty = true;
        float x = event.getX(); // 当前X 
        float y = event.getY(); // 当前Y 
        switch (event.getAction()) {
        case MotionEvent.ACTION_DOWN: // 按下事件
        	// 按在印章上时开始拖动印章
        	if(x >= stampLeft && x <= stampLeft + stampWidth
        			&& y >= stampTop && y <= stampTop + stampHeight) {
        		// A press on the stamp, edges included, starts a drag instead of a stroke.
        		dragging = true;
        	} else {
                // 取消画笔路径
        		path.reset();
                // The press point also seeds lastX and lastY for smoothing.
                path.moveTo(x, y);
                lastX = x;
                lastY = y;
        	}
            invalidate();
            break;
        case MotionEvent.ACTION_MOVE: // 移动滑屏事件
        	if(dragging) {
        		// Clamps the finger so the stamp stays inside the view, then centers the stamp on
        		// it; a 200-wide stamp in a 1000-wide view keeps x within 100 to 900, so stampLeft
        		// runs 0 to 800.
        		if(x <= stampWidth/2) x = stampWidth/2;
        		else if(x >= viewWidth-stampWidth/2) x = viewWidth-stampWidth/2;
        		if(y <= stampHeight/2) y = stampHeight/2;
        		else if(y >= viewHeight-stampHeight/2) y = viewHeight-stampHeight/2;
        		centerX = x;
        		centerY = y;

        		stampLeft = centerX - stampWidth/2;
        		stampTop = centerY - stampHeight/2;
        	} else {
	            final float dx = Math.abs(x - lastX);
	            final float dy = Math.abs(y - lastY);
	             
	            // Moves under 4 pixels on both axes are ignored. Otherwise a curve uses the last
	            // point as control and ends at the midpoint, e.g. from (10,10) toward (20,30) it
	            // ends at (15,20).
	            if (dx >= 4 || dy >= 4) {
	                path.quadTo(lastX, lastY, (lastX + x) / 2, (lastY + y) / 2);
	                
	                lastX = x;
	                lastY = y;
	            }
        	}
            invalidate();
            break;
        case MotionEvent.ACTION_UP: // 抬起事件
        	if(dragging) {
        		// Same clamping as during a move, so the stamp comes to rest inside the view.
        		if(x <= stampWidth/2) x = stampWidth/2;
        		else if(x >= viewWidth-stampWidth/2) x = viewWidth-stampWidth/2;
        		if(y <= stampHeight/2) y = stampHeight/2;
        		else if(y >= viewHeight-stampHeight/2) y = viewHeight-stampHeight/2;
        		centerX = x;
        		centerY = y;
        		
        		stampLeft = centerX - stampWidth/2;
        		stampTop = centerY - stampHeight/2;
        		dragging = false;
        	} else {
        		// The curves stop halfway to each point, so this line reaches the last accepted
        		// point.
        		path.lineTo(lastX, lastY);
        		
        		/* 将该条路径在真正的canvas上保存起来~！ */
		        savedPath.addPath(path);
		        
		        // Stored in savedPath for repainting and drawn into baseBitmap; the reset below
		        // stops onDraw drawing it twice.
		        this.canvas.drawPath(path, strokePaint);
                path.reset();// 清空path里面 保留下一次重画
        	}
            invalidate();
            break;
        case MotionEvent.ACTION_CANCEL: // 取消事件
        	// A cancelled stroke stays in path and on screen until a press outside the stamp
        	// resets it.
        	dragging = false;
        	break;
        }
         
        // Returning true keeps this view receiving the gesture's move and up events.
        return true;
    }

}
