package privario.directshortcuts.application

/**
 * The Application named in the manifest.
 */
open class EDT : EDTApplication()
