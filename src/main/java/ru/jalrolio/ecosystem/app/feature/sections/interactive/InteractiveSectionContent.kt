/*
 * Shows a 3D model view together with a list of lamination colour choices. It picks a tall layout,
 * with the model above the list, or a short one, with the model beside the list, depending on the
 * available height. Both layouts keep a local click lock that starts locked, is released by the 3D
 * view's completion callback, and is set again after each forwarded click, so the caller gets at
 * most one selection per completion. When that callback fires, the 3D view also shows a touch
 * hint, but only if countLoadingHint is zero. The hint fades out on any press or after MILLIS.
 */
package ru.jalrolio.ecosystem.app.feature.sections.interactive

import android.app.Activity
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.EaseIn
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Card
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kotlinx.coroutines.delay
import ru.jalrolio.ecosystem.app.R
import ru.jalrolio.ecosystem.app.feature.sections.details.LaminationItem
import ru.jalrolio.ecosystem.app.feature.sections.details.LaminationVariants
import ru.jalrolio.ecosystem.app.ui.theme.borderColor
import ru.jalrolio.ecosystem.app.ui.theme.subtextColor
import ru.jalrolio.ecosystem.library.entities.sections.ColorSolution

/**
 * Delay in milliseconds before TouchHint closes itself; 4000 is four seconds.
 */
const val MILLIS : Long = 4000L

@Composable
fun InteractiveSectionContent(laminations: List<ColorSolution>,
                              modelUrl: String?,
                              selectedLaminationId: Int,
                              countLoadingHint: Int,
                              onLaminationClick: (Int) -> Unit){

    // Reads the incoming height constraint. A 400.dp maximum height picks the side-by-side row
    // layout, while 480.dp or more picks the stacked column layout.
    BoxWithConstraints {
        if (maxHeight < 480.dp){
            SmallInteractiveSection(laminations, modelUrl, selectedLaminationId, countLoadingHint, onLaminationClick)
        } else {
            LargeInteractiveSection(laminations, modelUrl, selectedLaminationId, countLoadingHint, onLaminationClick)
        }
    }
}

@Composable
private fun LargeInteractiveSection(laminations: List<ColorSolution>,
                              modelUrl: String?,
                              selectedLaminationId: Int,
                              countLoadingHint: Int,
                              onLaminationClick: (Int) -> Unit){

    // Lamination clicks are ignored until the 3D model has finished loading
    var isClickLocked by remember { mutableStateOf(true) }

    Column(
        Modifier
            .padding(PaddingValues(32.dp))
            .fillMaxSize(), Arrangement.Top, Alignment.Start) {

        // The unkeyed remember keeps one lambda instance across recompositions, and it only clears
        // the lock. weight(1f) gives the model all vertical space left after the spacer and the
        // card.
        Interactive3dView(modelUrl, countLoadingHint, remember { { isClickLocked = false } }, Modifier.fillMaxSize().weight(1f))

        androidx.compose.foundation.layout.Spacer(modifier = Modifier.height(20.dp))

        // IntrinsicSize.Min sizes the card to the minimum intrinsic height of its content, so the
        // list card stays compact and the model takes the rest.
        Card(modifier = Modifier.border(2.dp, borderColor, RectangleShape).fillMaxWidth().height(IntrinsicSize.Min), shape = RectangleShape) {
            LaminationVariants(
                Modifier.padding(horizontal = 18.dp, vertical = 16.dp),
                selectedLaminationId,
                laminations,
                remember(onLaminationClick) { {
                    if(!isClickLocked) {
                        onLaminationClick(it)
                        // Re-locking after forwarding means any further tap is dropped until
                        // onComplete runs again.
                        isClickLocked = true
                    }
                }}
            )
        }

    }
}

@Composable
private fun SmallInteractiveSection(laminations: List<ColorSolution>,
                                    modelUrl: String?,
                                    selectedLaminationId: Int,
                                    countLoadingHint: Int,
                                    onLaminationClick: (Int) -> Unit){

    // Lamination clicks are ignored until the 3D model has finished loading
    var isClickLocked by remember { mutableStateOf(true) }

    Row(
        Modifier
            .padding(PaddingValues(32.dp))
            .fillMaxSize(), Arrangement.Start, Alignment.Top) {

        // weight(5f) lets the model fill the row width left after the spacer and the card are
        // measured.
        Interactive3dView(modelUrl, countLoadingHint, remember { { isClickLocked = false } }, Modifier.fillMaxSize().weight(5f))

        androidx.compose.foundation.layout.Spacer(modifier = Modifier.width(20.dp))

        Card(modifier = Modifier.border(2.dp, borderColor, RectangleShape), shape = RectangleShape) {

            Column(modifier = Modifier.padding(horizontal = 18.dp, vertical = 16.dp).weight(1f).fillMaxHeight(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start) {

                Text(text = stringResource(id = R.string.section_lamination_title), color = subtextColor, fontSize = 12.sp)

                LazyColumn(
                    modifier = Modifier.padding(top = 8.dp).weight(1f).background(Color.Transparent),
                    reverseLayout = false,
                    verticalArrangement = Arrangement.spacedBy(8.dp)
                ) {
                    // Items are built by index. Every item whose id equals selectedLaminationId
                    // shows as checked, and if none match, none is checked.
                    items(laminations.size) { index ->
                        val item = laminations[index]
                        val isChecked = selectedLaminationId == item.id


                        // The same lock-guarded wrapper as in the tall layout, remembered
                        // separately for each item.
                        LaminationItem(item, isChecked, remember(onLaminationClick) { {
                            if(!isClickLocked) {
                                onLaminationClick(it)
                                isClickLocked = true
                            }
                        }}, Modifier.height(IntrinsicSize.Max))
                    }
                }
            }
        }
    }
}

@Composable
private fun Interactive3dView(modelUrl: String?, countLoadingHint: Int, onComplete: () -> Unit, modifier: Modifier = Modifier) {
    // Starts false, so the hint stays hidden until the completion callback fires.
    var isHintShow by remember {mutableStateOf(false)}
    Card(modifier = modifier.border(2.dp, borderColor, shape = RectangleShape), shape = RectangleShape) {
        Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            // The `as` cast throws ClassCastException if the composition's context is not an
            // Activity.
            val activity = LocalContext.current as Activity

            // A null modelUrl is passed as an empty string. The wrapper both shows the hint and
            // forwards to onComplete, which releases the parent's click lock.
            Native3dModelView(activity, modelUrl ?: "", remember(onComplete) {{isHintShow = true; onComplete()}})

            // When countLoadingHint is not zero, TouchHint is never composed, so setting
            // isHintShow to true has no visible effect.
            if (countLoadingHint == 0) {
                TouchHint(isHintShow, remember { { isHintShow = false } })
            }
        }
    }
}

@Composable
fun TouchHint(isHintShow: Boolean, onCloseHint: () -> Unit) {
    // Hide the hint automatically after a delay
    LaunchedEffect(isHintShow) {
        // Keyed on isHintShow, so the timer restarts on every change and a pending delay is
        // cancelled. After a tap hides the hint, a new four-second timer still runs and calls
        // onCloseHint again, which leaves the state false. The same happens once on first
        // composition.
        delay(MILLIS)
        onCloseHint()
    }

    AnimatedVisibility(visible = isHintShow,
        enter = fadeIn(animationSpec = tween(500, easing = EaseIn)),
        exit = fadeOut(animationSpec = tween(500))) {
        Box(Modifier
            .fillMaxSize()
            .pointerInput(Unit) {
                // onPress fires as soon as a finger goes down, before release. Any touch on the
                // full-size overlay therefore closes the hint, and the overlay covers the model
                // while it is visible.
                detectTapGestures(onPress = {
                    onCloseHint()
                })
            }, contentAlignment = Alignment.Center) {
            // A fixed 82.dp strip with a 60% opaque black backdrop keeps the three white lines
            // readable over the model.
            Surface(modifier = Modifier.height(82.dp), color = Color.Black.copy(0.6f)) {
                Column(Modifier.padding(16.dp), Arrangement.Top) {
                    Text("Переведи варианты ламинирования", color = Color.White)
                    Text("Перемещай изображение двумя пальцами", color = Color.White)
                    Text("Тап для получения полной картинки", color = Color.White)
                }
            }
        }
    }
}
