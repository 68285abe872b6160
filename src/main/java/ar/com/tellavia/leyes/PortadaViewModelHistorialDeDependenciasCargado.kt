package ar.com.tellavia.leyes

import kotlinx.coroutines.flow.flow

internal fun PortadaViewModel.historialDeDependenciasCargado() =
    flow {
        // simplemente acceder a la propiedad tiene que ser suficiente para crear el historial
        historialDependencias
        emit(true)
    }
