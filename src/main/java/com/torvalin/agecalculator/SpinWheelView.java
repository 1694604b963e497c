/*
 * Draws a six-slice prize wheel in which each slice is a filled pie wedge in its own color,
 * labelled with a name and an icon. The label's font, size and color also come from the slice's
 * index into parallel arrays filled in the constructor. onDraw fits the wheel to the smaller view
 * dimension and draws the wedges clockwise from the 3 o'clock position. It then paints a gradient
 * outer ring and a thin white ring over the wedge edges. One shared Paint is reconfigured for each
 * step, so its shader, style and color are reset before each use.
 */
package com.torvalin.agecalculator;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

public class SpinWheelView extends View {
    public String[] SLICE_NAMES;
    public Bitmap[] SLICE_ICONS;
    public Paint paint;
    public Typeface[] sliceFonts;

    public int[] textColors;
    public int[] textSizes;
    /**
     * sliceCount drives the loop in onDraw and indexes every per-slice array, so each of them,
     * slice_names included, must hold at least sliceCount entries.
     */
    public int sliceCount = 6;
    public int[] sliceColors = {
            Color.parseColor("#FDF4EF"),
            Color.parseColor("#FFE9DD"),
            Color.parseColor("#FDF4EF"),
            Color.parseColor("#FF4639"),
            Color.parseColor("#FDF4EF"),
            Color.parseColor("#FFE9DD")
    };
    public RectF arcBounds;

    public SpinWheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        //specific text sizes for specific indices
        textSizes = new int[]{50, 50, 50, 70, 50, 50};
        arcBounds = new RectF();
        SLICE_NAMES = context.getResources().getStringArray(R.array.slice_names);
        SLICE_ICONS = new Bitmap[]{
                BitmapFactory.decodeResource(context.getResources(), R.drawable.tryagain),
                BitmapFactory.decodeResource(context.getResources(), R.drawable.discount),
                BitmapFactory.decodeResource(context.getResources(), R.drawable.tryagain),
                BitmapFactory.decodeResource(context.getResources(), R.drawable.jackpot),
                BitmapFactory.decodeResource(context.getResources(), R.drawable.tryagain),
                BitmapFactory.decodeResource(context.getResources(), R.drawable.discount),};
        sliceFonts = new Typeface[]{
                Typeface.createFromAsset(context.getAssets(), "Lato-Regular.ttf"),
                Typeface.createFromAsset(context.getAssets(), "Lato-Bold.ttf"),
                Typeface.createFromAsset(context.getAssets(), "Lato-Regular.ttf"),
                Typeface.createFromAsset(context.getAssets(), "Luck.ttf"),
                Typeface.createFromAsset(context.getAssets(), "Lato-Regular.ttf"),
                Typeface.createFromAsset(context.getAssets(), "Lato-Bold.ttf")};
        textColors = new int[]{
                Color.parseColor("#DF680E"),
                Color.parseColor("#DF680E"),
                Color.parseColor("#DF680E"),
                Color.parseColor("#FFFFFF"),
                Color.parseColor("#DF680E"),
                Color.parseColor("#DF680E")};
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The rings below leave the paint stroking, so each drawing starts by filling again.
        paint.setStyle(Paint.Style.FILL);

        int width = getWidth();
        int height = getHeight();
        // The wheel fits the shorter side: a 600 by 800 view gives radius 300, and the wedges then
        // use an inset radius of 260 after the 40 px padding.
        float radius = Math.min(width, height) / 2f;
        float padding = 40;

        arcBounds.set(width / 2f - radius + padding, height / 2f - radius + padding, width / 2f + radius - padding, height / 2f + radius - padding);

        float startAngle = 0f;
        // Integer division: six slices give 60 degrees each.
        float sweepAngle = 360 / sliceCount;

        for (int i = 0; i < sliceCount; i++) {
            // The gradient left on the paint by the previous draw would otherwise override the
            // slice color.
            paint.setShader(null);
            paint.setColor(sliceColors[i]);
            canvas.drawArc(arcBounds, startAngle, sweepAngle, true, paint);

            Typeface typeface = sliceFonts[i];
            paint.setTypeface(typeface);
            paint.setColor(textColors[i]);
            paint.setTextSize(textSizes[i]);
            String sliceName = SLICE_NAMES[i];
            Bitmap icon = SLICE_ICONS[i];
            int x = getWidth() / 2;
            int y = (getHeight() / 2);

            canvas.save();
            // Text is drawn straight up from the center, at -90 degrees, so rotating by 120 +
            // startAngle places it at 30 + 60i degrees, the middle of slice i; this centering
            // holds only for six slices.
            canvas.rotate(sweepAngle * 2 + startAngle, x, y);
            paint.setTextAlign(Paint.Align.CENTER);
            // The label sits 150 px inward from the wedge's outer edge, and the icon is drawn 50
            // px below the text baseline.
            float textY = y - (radius - padding) + 150;
            canvas.drawText(sliceName, x, textY, paint);

            float targetWidth = 25; // Set the desired target width here
            float density = getResources().getDisplayMetrics().density;
            float scaledWidth = Math.round(targetWidth * density);
            float scaledHeight = Math.round(targetWidth * density);
            // The icon becomes a 25 dp square, e.g. 50 by 50 px at density 2, scaled with
            // filtering.
            Bitmap scaledIcon = Bitmap.createScaledBitmap(icon, (int) scaledWidth, (int) scaledHeight, true);

            canvas.drawBitmap(scaledIcon, x - scaledIcon.getWidth() / 2, textY + 50, paint);
            canvas.restore();
            Log.d("Slice", SLICE_NAMES[i]);
            Log.d("Slice", String.valueOf(sliceCount));

            startAngle += sweepAngle;
        }

        //stroke drawn after the pie slices so that it's drawn over the slices
        int startColor = Color.parseColor("#FF882F");
        int endColor = Color.parseColor("#F32C2A");
        LinearGradient gradient = new LinearGradient(0, 0, getWidth(), getHeight(), startColor, endColor, Shader.TileMode.CLAMP);
        paint.setShader(gradient);


        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(padding);
        // A 40 px stroke centered at radius - 20 covers exactly the padding band between the wedge
        // edge and the view's circle.
        canvas.drawCircle(width / 2f, height / 2f, radius - padding / 2, paint);

        //thin white ring along the inner edge of the outer stroke
        paint.setShader(null);
        paint.setColor(Color.WHITE);
        paint.setStrokeWidth(10);
        // Centered at radius - 45 with width 10, it spans radius - 50 to radius - 40, so it
        // overlaps the outer 10 px of the wedges.
        canvas.drawCircle(width / 2f, height / 2f, radius - padding - 5, paint);
    }
}
