/*
 * Declares one empty class that has no members, state or behaviour.
 */
package dev.icerock.moko.network.generated.models

class `Response$$ExternalSyntheticBackport0`
