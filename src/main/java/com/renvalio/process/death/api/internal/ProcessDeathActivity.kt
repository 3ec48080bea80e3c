/*
 * Shows a fullscreen loading screen after a process death, reports that death, then relaunches the
 * intent it was handed. onCreate calls checkpoint, emits three events on a background coroutine,
 * suspends until EventBus.readyState is true, then starts the rerouted intent on the main thread
 * and finishes.
 */
package com.renvalio.process.death.api.internal

import android.content.Intent
import android.os.Bundle
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import checkpoint.Checkpointed
import logging.CrashLogger
import events.Event
import events.EventBus
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import widgets.R

/***
 * Shim Activity for process death.
 */
public class ProcessDeathActivity : AppCompatActivity(), Checkpointed {

    /**
     * The emission is tied to the lifecycle, so it is dropped if the activity is destroyed first.
     */
    override fun checkpoint() {
        lifecycleScope.launch {
            EventBus.events.emit(Event.Ready)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)
        setContentView(R.layout.widgets_jet_layout_fullscreen_loading)

        checkpoint()

        // Report the process death, wait until ready, then start the rerouted intent.
        lifecycleScope.launch(Dispatchers.Default) {
            // A missing extra gives null here, which the messages below print as "null".
            val reroutePath = intent.getStringExtra("EXTRA_REROUTE_ACTIVITY_NAME")

            EventBus.events.emitAll(
                flowOf(
                    Event.Error(CrashLogger.Reason.PROCESS_DEATH, "$reroutePath: attempt to start when not ready due to process death."),
                    Event.Message("$reroutePath: attempt to start when not ready due to process death."),
                    Event.Crash(Exception("$reroutePath: attempt to start when not ready due to process death."))
                )
            )
            // If readyState never turns true, nothing is relaunched and the loading screen stays.
            EventBus.readyState.first { it }
            withContext(Dispatchers.Main) {
                startActivity(intent.getParcelableExtra<Intent>("EXTRA_REROUTE_ARGS"))
                finish()
            }
        }
    }

    companion object
}
