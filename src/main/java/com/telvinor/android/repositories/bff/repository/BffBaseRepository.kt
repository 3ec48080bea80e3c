package com.telvinor.android.repositories.bff.repository

import com.telvinor.android.repositories.bff.network.Resource

/** A repository of one BFF answer: the [Model] for the [Parameters] asked for. */
interface BffBaseRepository<Parameters, Model> {
    suspend fun get(parameters: Parameters): Resource<Model>
}
