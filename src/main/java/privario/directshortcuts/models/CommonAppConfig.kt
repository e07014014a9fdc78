package privario.directshortcuts.models

import java.io.Serializable

/**
 * Stored as JSON beside the other configs; no field is read yet.
 */
class CommonAppConfig : Serializable
