/*
 * Draws one row of option cells, reports which one the user presses, and can highlight the correct
 * one. setOptions loads the strings, finds the keyword's index and resets the pressed and revealed
 * state. layoutOptions turns the options into rectangles and text bounds, and onMeasure sizes the
 * view from them. onTouchEvent hit-tests a press, limited by clickInterval, records pressedIndex,
 * notifies the listener and sets revealed. The colour helpers read pressedIndex, keywordIndex and
 * revealed to style each cell in onDraw.
 */
package com.alvaza.chatroom.app.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import com.alvaza.chatroom.app.R

class OptionsView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        textAlign = Paint.Align.CENTER
    }

    private val defaultColor = Color.parseColor("#0000ff")

    private val fillColor = Color.parseColor("#000000")

    private var cornerRadius = 0f

    private var cellWidth = 2f

    private var cellHeight = 2f

    private var strokeWidth = 2f
        set(value) {
            field = value
            paint.strokeWidth = value
        }

    private var cellSpacing = 20f

    private var fillStyle = Paint.Style.FILL
    private var strokeStyle = Paint.Style.STROKE

    private var selectedFillColor = defaultColor
    private var normalStrokeColor = fillColor

    private var selectedTextColor = defaultColor
    private var textColor = fillColor
    private var revealedFillColor = fillColor

    private var textSize = 16f
        set(value) {
            field = value
            paint.textSize = value
        }

    init {
        val a = context.obtainStyledAttributes(attrs, R.styleable.OptionsView)
        cornerRadius = a.getDimension(R.styleable.OptionsView_ov_corner_radius, 0f)
        cellWidth = a.getDimension(R.styleable.OptionsView_ov_cell_width, 2f)
        cellHeight = a.getDimension(R.styleable.OptionsView_ov_cell_height, 2f)
        strokeWidth = a.getDimension(R.styleable.OptionsView_ov_stroke_width, 2f)
        cellSpacing = a.getDimension(R.styleable.OptionsView_ov_cell_spacing, 20f)
        textSize = a.getDimension(R.styleable.OptionsView_ov_text_size, 16f)
        fillStyle = a.getInt(R.styleable.OptionsView_ov_fill_style, Paint.Style.FILL.ordinal).style()
        strokeStyle = a.getInt(R.styleable.OptionsView_ov_stroke_style, Paint.Style.STROKE.ordinal).style()
        selectedFillColor = a.getColor(R.styleable.OptionsView_ov_selected_fill_color, defaultColor)
        normalStrokeColor = a.getColor(R.styleable.OptionsView_ov_normal_stroke_color, fillColor)
        selectedTextColor = a.getColor(R.styleable.OptionsView_ov_selected_text_color, defaultColor)
        textColor = a.getColor(R.styleable.OptionsView_ov_text_color, fillColor)
        revealedFillColor = a.getColor(R.styleable.OptionsView_ov_revealed_fill_color, fillColor)
        a.recycle()
    }

    /**
     * Maps a stored style ordinal back to Paint.Style. Any value other than the FILL or STROKE
     * ordinal becomes FILL_AND_STROKE.
     */
    private fun Int.style(): Paint.Style = if (this == Paint.Style.FILL.ordinal) {
        Paint.Style.FILL
    } else {
        if (this == Paint.Style.STROKE.ordinal) {
            Paint.Style.STROKE
        } else {
            Paint.Style.FILL_AND_STROKE
        }
    }

    private val optionRects = arrayListOf<RectF>()

    private val options = arrayListOf<String>()

    private val textBounds = arrayListOf<Rect>()

    /**
     * Stays -1 when the keyword is not among the options, and then no cell is ever styled as the
     * answer.
     */
    private var keywordIndex = -1

    /**
     * Set by any accepted press or by markRevealed, and cleared only by setOptions.
     */
    private var revealed = false

    private fun isPressed(index: Int) = index == pressedIndex

    private fun isKeywordIndex(index: Int) = index == keywordIndex

    // Once revealed after a wrong choice, the correct option is highlighted as well
    private fun fillColorFor(index: Int) = when {
        // The reveal branch needs the press to have missed the answer. With options A, B, C,
        // keyword B and a press on A, B gets revealedFillColor and A gets selectedFillColor; a
        // press on B colours only B, through the pressed branch. After markRevealed with no press,
        // pressedIndex -1 counts as a miss, so the answer is shown.
        !isKeywordIndex(pressedIndex) && isKeywordIndex(index) && revealed -> {
            revealedFillColor
        }

        else -> {

            when {
                isPressed(index) -> selectedFillColor
                else -> normalStrokeColor
            }
        }
    }

    /**
     * Pressed and revealed cells use fillStyle. All others use strokeStyle.
     */
    private fun strokeStyleFor(index: Int) = when {
        !isKeywordIndex(pressedIndex) && isKeywordIndex(index) && revealed -> {
            fillStyle
        }

        else -> {
            when {
                isPressed(index) -> fillStyle
                else -> strokeStyle
            }
        }
    }

    /**
     * The revealed answer uses the same selectedTextColor as the pressed cell.
     */
    private fun textColorFor(index: Int) = when {
        !isKeywordIndex(pressedIndex) && isKeywordIndex(index) && revealed -> {
            selectedTextColor
        }

        else -> {
            when {
                isPressed(index) -> selectedTextColor
                else -> textColor
            }
        }
    }

    /**
     * Measured size depends only on the option count and the fixed dimensions, so relayout is
     * requested only when the count changes. A new set of the same size is just redrawn.
     */
    private var lastOptionCount = -1
    /**
     * Rectangles start half a stroke inside the padding so the centred outline stays in the view,
     * and spacing accumulates in offsetX. With cellWidth 40, spacing 20, stroke 2 and no padding,
     * option 1 spans x 61..101. Here textBounds only grows; it is cleared in setOptions.
     */
    private fun layoutOptions() {
        optionRects.clear()
        if (options.size > 0) {
            var offsetX = paddingLeft + strokeWidth / 2f
            val offsetY = paddingTop + strokeWidth / 2f
            options.forEachIndexed { index, _ ->
                val count = index + 1
                optionRects.add(
                    RectF(
                        offsetX + cellWidth * index, offsetY,
                        offsetX + cellWidth * count, offsetY + cellHeight
                    )
                )
                offsetX += cellSpacing
                val bounds = Rect()
                val option = options[index]
                paint.getTextBounds(option, 0, option.length, bounds)
                textBounds.add(bounds)
            }
        }
        if (lastOptionCount != options.size) {
            lastOptionCount = options.size
            requestLayout()
        }
        invalidate()
    }

    private var pressedIndex = -1

    fun setOnOptionClickListener(listener: OnOptionClickListener) = apply {
        this.listener = listener
    }

    fun setOptions(options: List<String>, keyword: String) = apply {
        this.revealed = false
        this.pressedIndex = -1
        this.options.clear()
        this.textBounds.clear()
        this.options.addAll(options)
        // When strings repeat, the first match is taken as the keyword.
        this.keywordIndex = this.options.indexOf(keyword)
        layoutOptions()
    }

    override fun onDraw(canvas: Canvas) {
        if (optionRects.size > 0) {
            optionRects.forEachIndexed { index, rect ->
                paint.color = fillColorFor(index)
                paint.style = strokeStyleFor(index)
                canvas.drawRoundRect(rect, cornerRadius, cornerRadius, paint)
                val char = options[index]
                // An empty option still gets a cell but no text.
                if (char.isNotEmpty()) {
                    paint.color = textColorFor(index)
                    paint.style = Paint.Style.FILL
                    val centerX = rect.centerX()
                    val textHeight = textBounds[index].height()
                    val baselineOffset = (rect.height() - textHeight) / 2
                    canvas.drawText(char, centerX, rect.bottom - baselineOffset, paint)
                }
            }
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        if (optionRects.size > 0) {
            // Uses the same terms as the layout: cells plus gaps plus one stroke width plus
            // padding, forced with EXACTLY. For example, 3 options of 40 with spacing 20 and
            // stroke 2 measure 120 + 40 + 2 = 162 px wide.
            val measureWidth = (optionRects.size * cellWidth + ((optionRects.size - 1) * cellSpacing) + strokeWidth + paddingLeft + paddingRight).toInt()
            val measureHeight = (cellHeight + strokeWidth + paddingTop + paddingBottom).toInt()
            super.onMeasure(
                MeasureSpec.makeMeasureSpec(measureWidth, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(measureHeight, MeasureSpec.EXACTLY)
            )
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        }
    }

    /**
     * Recomputes the rectangles after a size change. The count is unchanged here, so no further
     * relayout is requested.
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        layoutOptions()
    }

    private var lastClickTime = 0L

    private var listener: OnOptionClickListener? = null

    private var interceptTouch = false

    /**
     * Minimum number of milliseconds between accepted presses.
     */
    var clickInterval = 1000

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Only ACTION_DOWN is considered. The timestamp is set before hit-testing, so a press that
        // misses every cell still starts a new interval.
        if (options.size > 0 && !interceptTouch && event.action == MotionEvent.ACTION_DOWN && System.currentTimeMillis() - lastClickTime > clickInterval) {
            lastClickTime = System.currentTimeMillis()
            optionRects.forEachIndexed { index, rect ->
                if (rect.contains(event.x, event.y)) {
                    pressedIndex = index
                    // The listener runs before revealed is set, so revealed ends up true after the
                    // callback even if the callback called setOptions.
                    listener?.onOptionSelected(this, index, options[index])
                    revealed = true
                    invalidate()
                    // Returns from onTouchEvent itself, because forEachIndexed is inline, so later
                    // rectangles are not tested.
                    return true
                }
            }
        }
        // Rejected or missed presses fall through to View's default handling.
        return super.onTouchEvent(event)
    }

    /**
     * While this is true, every press falls through to super and no option can be chosen.
     */
    fun setInterceptTouchEvent(interceptTouch: Boolean) {
        this.interceptTouch = interceptTouch
    }

    /**
     * Shows the answer without a press. If the user has pressed the correct option, nothing
     * visible changes.
     */
    fun markRevealed() {
        this.revealed = true
        invalidate()
    }

    /**
     * position is the index in the list given to setOptions.
     */
    interface OnOptionClickListener {
        fun onOptionSelected(view: View, position: Int, option: String)
    }
}
