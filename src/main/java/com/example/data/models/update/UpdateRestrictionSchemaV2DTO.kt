/*
 * Wraps a non-null list of restriction rules, which may still be empty.
 */
package com.example.data.models.update

data class UpdateRestrictionSchemaV2DTO(
    val rules: List<UpdateRestrictionRuleSchemaV2DTO>
)
