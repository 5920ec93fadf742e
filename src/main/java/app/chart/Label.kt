package app.chart

// A chart label and its position on screen
data class Label(
    val label: String,
    var screenPositionX: Float = 0f,
    var screenPositionY: Float = 0f
)
