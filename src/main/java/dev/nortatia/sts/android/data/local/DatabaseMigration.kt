/*
 * Upgrades a stored Realm schema from oldVersion toward newVersion by running the versioned blocks
 * of migrate in order. Each block checks the running version counter, changes the schema through
 * the dynamic API, then raises the counter. So a database at version 8 runs blocks 8, 9 and 10 in
 * one call and ends at 11. Blocks that change an existing class use ?. and do nothing when that
 * class is absent. After the last block the counter is compared with newVersion, so a target that
 * no block reaches is reported.
 */
package dev.nortatia.sts.android.data.local

import io.realm.DynamicRealm
import io.realm.FieldAttribute
import io.realm.RealmMigration
import java.util.Date

class DatabaseMigration : RealmMigration {

    // Each step upgrades the schema by exactly one version
    override fun migrate(realm: DynamicRealm, oldVersion: Long, newVersion: Long) {
        val schema = realm.schema
        // This counter is advanced by each block, while oldVersion itself is kept unchanged for
        // the error message.
        var version = oldVersion

        // A database created at version 0 passes through every block below, since each block
        // raises the counter into the next one.
        if (version == 0L) {
            schema["LocalQuestionData"]?.addField("anonymous", Boolean::class.java)
            version++
        }

        if (version == 1L) {
            // The field is renamed, so the stored val contents are kept under value.
            schema["RealmInt"]?.renameField("val", "value")

            schema["RealmBoolean"]?.renameField("val", "value")

            schema["RealmString"]?.renameField("val", "value")
            version++
        }

        if (version == 2L) {
            schema["LocalQuestionForm"]?.addField("required", Boolean::class.java)
            version++
        }

        if (version == 3L) {
            // If the RealmInt class is absent, the ?. gives null and !! throws, so this block
            // stops on a missing class instead of skipping it as the other blocks do.
            val isIntValueRequired = schema["RealmInt"]?.isRequired("value")!!
            // Skipped when the field is already required; otherwise it is made required in place,
            // so existing values are kept.
            if (!isIntValueRequired) {
                schema["RealmInt"]?.setRequired("value", true)
            }

            val isBooleanValueRequired = schema["RealmBoolean"]?.isRequired("value")!!
            if (!isBooleanValueRequired) {
                schema["RealmBoolean"]?.setRequired("value", true)
            }
            version++
        }

        if (version == 4L) {
            schema["LocalQuestionData"]?.addField("files", String::class.java)
            schema["LocalQuestionData"]?.addField("syncedFiles", Date::class.java)
            version++
        }

        if (version == 5L) {
            schema["LocalQuestionData"]?.addField("displayText", String::class.java)
            schema["LocalQuestionForm"]?.addField("displayText", String::class.java)
            version++
        }

        if (version == 6L) {
            schema["LocalQuestionnaireData"]?.addField("questionnaireDataAssignment", String::class.java)
            version++
        }

        if (version == 7L) {
            schema["LocalScheduledIntakeAndAnswers"]?.addField(
                "allowRetrospectiveAnswers",
                Boolean::class.java
            )
            version++
        }

        if (version == 8L) {
            schema["LocalQuestionnaireData"]?.addField("targetDate", Date::class.java)
            version++
        }

        if (version == 9L) {
            // The new class is created in this step and then attached to LocalPerson as a list, so
            // each person can hold many assignments.
            val questionnaireDataAssignmentSchema = schema
                .create("LocalQuestionnaireDataAssignment")
                .addField("id", String::class.java, FieldAttribute.PRIMARY_KEY)
                .addField("accepted", Date::class.java)
                .addField("assignAt", Date::class.java)
                .addField("createdBy", String::class.java)
                .addField("dateCreated", Date::class.java)
                .addField("ignored", Date::class.java)
                .addRealmListField("interviewers", String::class.java)
                .addRealmListField("interviewerGroups", String::class.java)
                .addField("interviewee", String::class.java)
                .addField("questionnaireForm", String::class.java)
                .addField(
                    "featureOnHomeScreen",
                    String::class.java,
                    FieldAttribute.REQUIRED
                )

            if (questionnaireDataAssignmentSchema != null) {
                schema["LocalPerson"]?.addRealmListField("localQuestionnaireDataAssignments", questionnaireDataAssignmentSchema)
            }

            version++
        }

        if (version == 10L) {
            // Raw health samples become a new class whose fields are all required, listed under
            // LocalQuestionnaireData.
            val healthSampleRawSchema = schema
                .create("LocalHealthSampleRaw")
                .addField("startDate", Date::class.java, FieldAttribute.REQUIRED)
                .addField("endDate", Date::class.java, FieldAttribute.REQUIRED)
                .addField("type", String::class.java, FieldAttribute.REQUIRED)
                .addField("field", String::class.java, FieldAttribute.REQUIRED)
                .addField("value", Float::class.java, FieldAttribute.REQUIRED)

            if (healthSampleRawSchema != null) {
                schema["LocalQuestionnaireData"]?.addRealmListField("healthDataRaw", healthSampleRawSchema)
            }

            val healthSampleQuerySchema = schema
                .create("LocalHealthSampleQuery")
                .addField("type", String::class.java, FieldAttribute.REQUIRED)
                .addField("field", String::class.java, FieldAttribute.REQUIRED)

            if (healthSampleQuerySchema != null) {
                // The range field and the config list are added only when the query class was
                // created.
                schema["LocalQuestionnaireForm"]?.addField("healthDataRangePast", Int::class.java)
                schema["LocalQuestionnaireForm"]?.addRealmListField("healthDataConfig", healthSampleQuerySchema)
            }

            version++
        }

        // Example: oldVersion 11 with newVersion 11 runs no block and passes; oldVersion 8 with
        // newVersion 12 leaves the counter at 11 and throws.
        if (version < newVersion) {
            throw IllegalStateException(String.format("Migration missing from v%d to v%d", oldVersion, newVersion))
        }
    }
}
