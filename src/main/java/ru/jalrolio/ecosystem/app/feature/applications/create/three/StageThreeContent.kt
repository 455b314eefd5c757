/*
 * Renders the third step of creating an application: a scrollable area with the stage header and a
 * card holding a multi-line comment field, above a divider and a bottom navigation bar. The
 * comment text and its error come from dataHolder.commentField, and each accepted edit is written
 * back through the observed setter, so the data holder owns the field's state. Back and next taps
 * go straight to the data holder's stage-three handlers.
 */
package ru.jalrolio.ecosystem.app.feature.applications.create.three

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import dev.icerock.moko.mvvm.livedata.compose.observeAsState

import ru.jalrolio.ecosystem.app.R
import ru.jalrolio.ecosystem.app.feature.applications.create.StageBottom
import ru.jalrolio.ecosystem.app.feature.applications.create.StageHeader
import ru.jalrolio.ecosystem.app.ui.theme.dividerColor
import ru.jalrolio.ecosystem.app.ui.widget.card.VekaCard
import ru.jalrolio.ecosystem.app.ui.widget.textfield.VekaTextField
import ru.jalrolio.ecosystem.app.utils.observeAsMutableState
import ru.jalrolio.ecosystem.feature.applications.create.model.CreateApplicationStage
import ru.jalrolio.ecosystem.feature.applications.create.presentation.StageThreeDataHolder

@Composable
fun ApplicationStageThreeContent(
    stage: CreateApplicationStage,
    dataHolder: StageThreeDataHolder
) {
    // Destructures the observed state into the current text and a setter that pushes new text back
    // into the data holder's comment field.
    val (comment, commentSetter) = dataHolder.commentField.data.observeAsMutableState()

    // Kept as a State so that VekaTextField gets the error object itself, and the message below is
    // built from it with the current context, or left empty when there is no error.
    val commentError = dataHolder.commentField.error.observeAsState()

    Column(
        modifier = Modifier
            .fillMaxSize()
    ) {
        // weight(1f) gives this column all the height left over after the divider and StageBottom,
        // so those stay pinned to the bottom while only this part scrolls.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f)
                .verticalScroll(rememberScrollState())
                .padding(24.dp),
        ) {

            StageHeader(stage)

            Spacer(modifier = Modifier.height(20.dp))

            VekaCard(
                title = stringResource(id = R.string.createApplication_stageThree_comment_title),
                modifier = Modifier.fillMaxWidth(),
                titleSize = 20.sp
            ) {

                Spacer(modifier = Modifier.height(20.dp))

                VekaTextField(
                    modifier = Modifier
                        .fillMaxWidth()
                        .heightIn(min = 100.dp),
                    value = comment,
                    onValueChange = { text ->
                        // Ввод длиннее 500 + 1 символов игнорируется
                        if (text.length <= (500 + 1)) commentSetter(text)
                    },
                    error = commentError,
                    errorText = commentError.value?.toString(LocalContext.current) ?: "",
                    label = stringResource(id = R.string.createApplication_stageThree_comment_placeholder),
                    singleLine = false,
                    keyboardOptions = KeyboardOptions(imeAction = ImeAction.Done),
                )
            }
        }

        Divider(
            color = dividerColor
        )

        // The next button's label uses the send-request string, and its click goes to the data
        // holder's stage-three next handler.
        StageBottom(
            onBackClick = dataHolder::onStageThreeBackClick,
            onNextClick = dataHolder::onStageThreeNextClick,
            onNextText = stringResource(id = R.string.createApplication_stageThree_sendRequest)
        )
    }
}
