/*
 * Draws two idioms as a crossing pair of cell rows, one horizontal and one vertical, and colours
 * the blank cell by whether the chosen word matches the keyword. setIdioms stores the pair and
 * sets each one's offset from the other's blank position. layoutCells turns them into cell
 * rectangles plus text bounds, onMeasure sizes the view from those cell counts, and onDraw paints
 * each list through drawCells. setInputWord writes the chosen word into each blank slot and lays
 * out again. Nothing is measured to a custom size or drawn unless exactly two idioms are held.
 */
package com.alvaza.chatroom.app.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import com.alvaza.chatroom.app.R
import com.alvaza.chatroom.app.bean.IdiomBean

class IdiomView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        textAlign = Paint.Align.CENTER
    }

    private val defaultColor = Color.parseColor("#0000ff")

    private val fillColor = Color.parseColor("#ffffff")


    private val textColor = Color.parseColor("#ffffff")

    private var cornerRadius = 0f

    private var cellWidth = 2f

    private var cellHeight = 2f

    /**
     * This setter keeps paint's stroke width in sync. The 2f initializer bypasses it, but the
     * assignment in init goes through it.
     */
    private var strokeWidth = 2f
        set(value) {
            field = value
            paint.strokeWidth = value
        }

    private var cellSpacing = 20f

    private var strokeStyle = Paint.Style.STROKE
    private var fillStyle = Paint.Style.FILL

    private var blankStrokeColor = defaultColor
    private var blankFillColor = defaultColor

    private var cellColor = defaultColor
    private var rightCellColor = fillColor

    private var cellTextColor = defaultColor
    private var wrongCellColor = textColor
    private var rightTextColor = fillColor
    private var wrongTextColor = textColor

    /**
     * Mirrored into paint so that getTextBounds in layoutCells measures characters at this size.
     */
    private var textSize = 16f
        set(value) {
            field = value
            paint.textSize = value
        }

    /**
     * Null means no choice yet. drawCells and every colour helper branch on this.
     */
    private var inputWord: String? = null

    private var keyword: String? = null

    /**
     * Rendered once in init at cell size. It stays null without the drawable attribute, and then
     * nothing is drawn over a wrong answer.
     */
    private var wrongOverlay: Bitmap? = null

    init {
        val a = context.obtainStyledAttributes(attrs, R.styleable.IdiomView)
        cornerRadius = a.getDimension(R.styleable.IdiomView_iv_corner_radius, 0f)
        cellWidth = a.getDimension(R.styleable.IdiomView_iv_cell_width, 2f)
        cellHeight = a.getDimension(R.styleable.IdiomView_iv_cell_height, 2f)
        strokeWidth = a.getDimension(R.styleable.IdiomView_iv_stroke_width, 2f)
        cellSpacing = a.getDimension(R.styleable.IdiomView_iv_cell_spacing, 20f)
        textSize = a.getDimension(R.styleable.IdiomView_iv_text_size, 16f)
        strokeStyle = a.getInt(R.styleable.IdiomView_iv_stroke_style, Paint.Style.STROKE.ordinal).style()
        fillStyle = a.getInt(R.styleable.IdiomView_iv_fill_style, Paint.Style.FILL.ordinal).style()
        blankStrokeColor = a.getColor(R.styleable.IdiomView_iv_blank_stroke_color, defaultColor)
        blankFillColor = a.getColor(R.styleable.IdiomView_iv_blank_fill_color, fillColor)
        cellColor = a.getColor(R.styleable.IdiomView_iv_cell_color, defaultColor)
        rightCellColor = a.getColor(R.styleable.IdiomView_iv_right_cell_color, fillColor)
        wrongCellColor = a.getColor(R.styleable.IdiomView_iv_wrong_cell_color, textColor)
        cellTextColor = a.getColor(R.styleable.IdiomView_iv_text_color, defaultColor)
        rightTextColor = a.getColor(R.styleable.IdiomView_iv_right_text_color, fillColor)
        wrongTextColor = a.getColor(R.styleable.IdiomView_iv_wrong_text_color, textColor)
        val drawable = a.getDrawable(R.styleable.IdiomView_iv_wrong_overlay)
        if (drawable != null) {
            // Sized from cellWidth and cellHeight as read just above, so those must be resolved
            // first. drawCells later scales the bitmap into each cell's rectangle.
            wrongOverlay = Bitmap.createBitmap(cellWidth.toInt(), cellHeight.toInt(), Bitmap.Config.ARGB_8888)
            val canvas = Canvas(wrongOverlay!!)
            drawable.setBounds(0, 0, cellWidth.toInt(), cellHeight.toInt())
            drawable.draw(canvas)
        }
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

    private fun isAnswered() = inputWord != null

    /**
     * True when the chosen word equals keyword; callers check isAnswered first, so the case where
     * both are null does not arise there.
     */
    private fun isAnswerRight() = keyword.equals(inputWord)

    /**
     * A null position never matches, so an idiom without a position has no blank cell.
     */
    private fun isPositionMatch(index: Int, position: Int?) = position != null && index == position

    /**
     * layoutCells adds each cell together with its text bounds, so every bounds list lines up
     * index for index with its cell list.
     */
    private val horizontalCells = arrayListOf<RectF>()
    private val verticalCells = arrayListOf<RectF>()

    private val horizontalBounds = arrayListOf<Rect>()
    private val verticalBounds = arrayListOf<Rect>()

    /**
     * Only the blank cell changes: after a choice it gets rightCellColor if correct,
     * wrongCellColor if not; every other cell uses cellColor.
     */
    private fun fillColorFor(index: Int, position: Int?) = when {
        isPositionMatch(index, position) -> {
            when {
                isAnswered() -> {
                    if (isAnswerRight()) {
                        rightCellColor
                    } else {
                        wrongCellColor
                    }
                }

                else -> cellColor
            }
        }

        else -> cellColor
    }

    /**
     * An answered blank switches to fillStyle so its right or wrong colour fills the cell. All
     * other cells keep strokeStyle.
     */
    private fun strokeStyleFor(index: Int, position: Int?) = when {
        isPositionMatch(index, position) -> {
            when {
                isAnswered() -> fillStyle
                else -> strokeStyle
            }
        }

        else -> strokeStyle
    }

    /**
     * Uses the same selection as fillColorFor, but picks the character colour.
     */
    private fun textColorFor(index: Int, position: Int?) = when {
        isPositionMatch(index, position) -> {
            when {
                isAnswered() -> {
                    if (isAnswerRight()) {
                        rightTextColor
                    } else {
                        wrongTextColor
                    }
                }

                else -> cellTextColor
            }
        }

        else -> cellTextColor
    }

    private val idioms = arrayListOf<IdiomBean>()

    /**
     * Only a pair of idioms is supported. Layout, drawing and the custom measurement all skip any
     * other count.
     */
    private fun isPairSize(count: Int = idioms.size) = count == 2

    /**
     * Rebuilds every rectangle from each idiom's coordinatesIndex and the current dimensions. The
     * half-stroke offset keeps the outline, which is centred on the rectangle edge, inside the
     * padding. Spacing accumulates through offsetX/offsetY rather than being multiplied by index.
     * For example, with cells 40 by 40, spacing 20, stroke 2, no padding and a vertical idiom at
     * coordinatesIndex 1, cell 0 spans x 61..101 and y 1..41. After offsetY grows to 21, cell 1
     * spans y 61..101.
     */
    private fun layoutCells() {
        horizontalCells.clear()
        verticalCells.clear()
        horizontalBounds.clear()
        verticalBounds.clear()
        if (isPairSize()) {
            idioms.forEach {
                if (it.proverb != null) {
                    var offsetX = paddingLeft + strokeWidth / 2f
                    var offsetY = paddingTop + strokeWidth / 2f
                    // A missing coordinatesIndex puts the idiom in row or column 0.
                    it.proverb!!.forEachIndexed { index, element ->
                        val startNum = it.coordinatesIndex ?: 0
                        val endNum = startNum + 1
                        val count = index + 1
                        val bounds = Rect()
                        // Each character is measured here so that drawCells can centre it without
                        // measuring again.
                        paint.getTextBounds(element, 0, element.length, bounds)
                        if (it.isVertical) {
                            val rectF = RectF(
                                offsetX + cellWidth * startNum + cellSpacing * startNum, offsetY + cellHeight * index,
                                offsetX + cellWidth * endNum + cellSpacing * startNum, offsetY + cellHeight * count
                            )
                            verticalCells.add(rectF)
                            verticalBounds.add(bounds)
                            offsetY += cellSpacing
                        } else {
                            val rectF = RectF(
                                offsetX + cellWidth * index, offsetY + cellHeight * startNum + cellSpacing * startNum,
                                offsetX + cellWidth * count, offsetY + cellHeight * endNum + cellSpacing * startNum
                            )
                            horizontalCells.add(rectF)
                            horizontalBounds.add(bounds)
                            offsetX += cellSpacing
                        }
                    }
                }
            }
        }
        // Cell counts may have changed, so the view is measured again as well as redrawn.
        requestLayout()
        invalidate()
    }

    /**
     * A list whose size is not two is ignored, and the previous state is kept. A new pair clears
     * the earlier answer. The given beans are kept by reference and have coordinatesIndex written
     * into them, and setInputWord later rewrites their proverb.
     */
    fun setIdioms(idioms: List<IdiomBean>, keyword: String) = apply {
        if (isPairSize(idioms.size)) {
            this.inputWord = null
            this.keyword = keyword
            this.idioms.clear()
            // Each idiom is offset to the blank position of the other one, so they cross there
            idioms[0].coordinatesIndex = idioms[1].position
            idioms[1].coordinatesIndex = idioms[0].position
            this.idioms.addAll(idioms)
            layoutCells()
        }
    }

    /**
     * Paints each cell's shape, then its character, then the wrong-answer overlay, so the overlay
     * lies over the text. An unanswered blank is drawn twice: filled with blankFillColor, then
     * outlined with blankStrokeColor. The baseline sits half the free height above the cell
     * bottom; for example, a 40 px cell with 20 px glyph bounds gets a baseline 10 px above its
     * bottom.
     */
    private fun drawCells(cells: List<RectF>, bounds: List<Rect>, idiom: IdiomBean, canvas: Canvas) {
        val position = idiom.position
        cells.forEachIndexed { index, cell ->
            if (isPositionMatch(index, position) && !isAnswered()) {
                paint.color = blankFillColor
                paint.style = Paint.Style.FILL
                canvas.drawRoundRect(cell, cornerRadius, cornerRadius, paint)

                paint.color = blankStrokeColor
                paint.style = Paint.Style.STROKE
                canvas.drawRoundRect(cell, cornerRadius, cornerRadius, paint)
            } else {
                paint.color = fillColorFor(index, position)
                paint.style = strokeStyleFor(index, position)
                canvas.drawRoundRect(cell, cornerRadius, cornerRadius, paint)
            }
            // A missing proverb or an empty entry draws no text. The blank cell shows whatever
            // string sits at its position until setInputWord replaces it.
            val char = idiom.proverb?.get(index).orEmpty()
            if (char.isNotEmpty()) {
                val centerX = cell.centerX()
                val textHeight = bounds[index].height()
                val baselineOffset = (cell.height() - textHeight) / 2
                paint.color = textColorFor(index, position)
                paint.style = Paint.Style.FILL
                canvas.drawText(char, centerX, cell.bottom - baselineOffset, paint)
            }
            // Overlay shown on the blank cell when the chosen word is wrong
            wrongOverlay?.let {
                if (isPositionMatch(index, position) && isAnswered() && !isAnswerRight()) {
                    paint.style = Paint.Style.FILL
                    canvas.drawBitmap(it, null, cell, paint)
                }
            }
        }
    }

    override fun onDraw(canvas: Canvas) {
        if (isPairSize()) {
            // Uses idioms[0].isVertical to decide which bean goes with which list, matching how
            // layoutCells sorted cells by isVertical.
            val (horizontalIdiom, verticalIdiom) = if (idioms[0].isVertical) {
                idioms[1] to idioms[0]
            } else {
                idioms[0] to idioms[1]
            }
            drawCells(horizontalCells, horizontalBounds, horizontalIdiom, canvas)
            drawCells(verticalCells, verticalBounds, verticalIdiom, canvas)
        }
    }

    /**
     * Width comes from the horizontal cell count and height from the vertical count. Each is cells
     * plus gaps plus one stroke width plus padding; for example, 4 cells of 40 with spacing 20 and
     * stroke 2 give 160 + 60 + 2 = 222 px. Both are forced with EXACTLY, ignoring the parent's
     * specs, and depend on layoutCells having filled the lists.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        if (isPairSize()) {
            val measureWidth = (horizontalCells.size * cellWidth + ((horizontalCells.size - 1) * cellSpacing) + strokeWidth + paddingLeft + paddingRight).toInt()
            val measureHeight = (verticalCells.size * cellHeight + ((verticalCells.size - 1) * cellSpacing) + strokeWidth + paddingTop + paddingBottom).toInt()
            super.onMeasure(
                MeasureSpec.makeMeasureSpec(measureWidth, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(measureHeight, MeasureSpec.EXACTLY)
            )
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        }
    }

    /**
     * Rebuilds the cells after a size change. layoutCells reads padding and dimensions, not w or
     * h.
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        layoutCells()
    }

    /**
     * The choice is recorded whatever the idiom count, but only a pair gets its proverbs rewritten
     * and laid out again, which remeasures the new word so it is centred.
     */
    fun setInputWord(inputWord: String) {
        this.inputWord = inputWord
        if (isPairSize()) {
            idioms.forEach {
                // A null position counts as index 0 here, unlike in isPositionMatch. A position
                // past the end leaves that proverb unchanged.
                if ((it.proverb?.size ?: 0) > (it.position ?: 0)) {
                    it.proverb?.set(it.position ?: 0, inputWord)
                }
            }
            layoutCells()
        }
    }
}
