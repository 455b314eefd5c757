package ru.jalrolio.ecosystem.app.ui.theme

import androidx.compose.ui.graphics.Color

// The code imports the colours of Color.kt in lower camel case as well; each is the colour of the same name there.
val vekaBlue = VekaBlue
val vekaBlue50 = VekaBlue50
val vekaBlue10 = VekaBlue10
val primaryTextColor = PrimaryTextColor
val darkBlue = DarkBlue
val lightGray = LightGray
val gray = Gray
val darkGray = DarkGray
val iconTextFieldColor = IconTextFieldColor
val subtextColor = SubtextColor
val exceptionMessageColor = ExceptionMessageColor
val disabledBackgroundColor = DisabledBackgroundColor
val disabledContentColor = DisabledContentColor
val disabledTextColor = DisabledTextColor
val laminationBackgroundColor = LaminationBackgroundColor
val borderColor = BorderColor
val errorColor = ErrorColor
val dividerColor = DividerColor
val solutionBackgroundGradientColor1 = SolutionBackgroundGradientColor1
val statusCompletedColor = StatusCompletedColor
val statusInProgressColor = StatusInProgressColor
val statusNotLeadColor = StatusNotLeadColor
val backgroundRowTableColor = BackgroundRowTableColor
val constructionTableRowColor = ConstructionTableRowColor
val scrollBarColor = ScrollBarColor
val windowPreviewBackgroundColor = WindowPreviewBackgroundColor
val createApplicationStepTitleColor = CreateApplicationStepTitleColor
val createApplicationProgressColor = CreateApplicationProgressColor
val backgroundColor = BackgroundColor
val emptyContentBackground = EmptyContentBackground
val locationColor = LocationColor
val rankA3Plus = RankA3Plus
val rankA2Plus = RankA2Plus
val rankAPlus = RankAPlus
val rankA = RankA
val rankB = RankB
val rankC = RankC
val rankD = RankD

val vekaRed = Color(0xFFE30613)

/** The lighter of the two alternating rows of the applications table (the other is backgroundColor). */
val avatarInfoBackground = Color.White
