/*
 * Subclasses fill in readProperties, and loadConfig loads the file, runs it, then writes the file
 * back only if reading added or changed values.
 */
package jalvavan.asjlib.extendables

import net.minecraftforge.common.config.Configuration
import java.io.File

abstract class ASJConfigHandler {

    lateinit var config: Configuration

    fun loadConfig(file: File) {
        config = Configuration(file)
        config.load()
        readProperties()
        if (config.hasChanged()) config.save()
    }

    abstract fun readProperties()

    /**
     * Call this only after loadConfig, because config is lateinit.
     */
    fun loadProp(category: String, name: String, default: Int, restart: Boolean, comment: String) =
            config.get(category, name, default, comment).setRequiresMcRestart(restart).getInt()
}
