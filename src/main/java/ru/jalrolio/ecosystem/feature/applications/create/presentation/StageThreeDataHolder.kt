/*
 * Holds the state and actions of the wizard's third step, where the user may enter a comment. A
 * Back click sets the stage to TWO through the updateStage callback. A Next click validates the
 * comment and calls the createApplication callback only if the comment passes. Whoever owns this
 * holder reports sending progress through changeSendingDataState, and the view reads it as
 * isSendingData.
 */
package ru.jalrolio.ecosystem.feature.applications.create.presentation

import dev.icerock.moko.fields.core.validations.ValidationResult
import dev.icerock.moko.fields.core.validations.matchRegex
import dev.icerock.moko.fields.core.validations.maxLength
import dev.icerock.moko.fields.livedata.FormField
import dev.icerock.moko.fields.livedata.validations.fieldValidation
import dev.icerock.moko.mvvm.livedata.LiveData
import dev.icerock.moko.mvvm.livedata.MutableLiveData
import dev.icerock.moko.resources.desc.StringDesc

import ru.jalrolio.ecosystem.feature.applications.create.model.CreateApplicationStage
import ru.jalrolio.ecosystem.library.utils.Patterns

class StageThreeDataHolder(
    private val strings: CreateApplicationStrings,
    private val updateStage: (CreateApplicationStage) -> Unit,
    private val createApplication: () -> Unit
) {
    private val _isSendingData = MutableLiveData(false)
    val isSendingData: LiveData<Boolean> = _isSendingData

    /**
     * Starts empty, so a user who skips the comment still passes validation.
     */
    val commentField: FormField<String, StringDesc> = FormField(
        initialValue = "",
        validation = fieldValidation {
            // The too-short case reuses the maxLength message: "" and "abc" pass, while "ab"
            // fails.
            minLengthOptional(strings.maxLength, 3)
            maxLength(strings.maxLength, maxLength = 100)
            matchRegex(strings.wrongSymbols, Patterns.commentRegex)
        }
    )

    // An empty value passes; a non-empty one must have at least minLength characters.
    private fun ValidationResult<String>.minLengthOptional(
        error: StringDesc,
        minLength: Int = 0,
    ): ValidationResult<String> {
        return nextValidation {
            if (it.isEmpty() || it.length >= minLength) {
                ValidationResult.success(it)
            } else {
                ValidationResult.failure(error)
            }
        }
    }

    fun onStageThreeBackClick() {
        updateStage(CreateApplicationStage.TWO)
    }

    /**
     * On a failed check the method returns without calling createApplication.
     */
    fun onStageThreeNextClick() {
        val isCommentValid = commentField.validate()

        if (!isCommentValid) {
            return
        }

        createApplication()
    }

    fun changeSendingDataState(isSending: Boolean) {
        _isSendingData.value = isSending
    }
}
