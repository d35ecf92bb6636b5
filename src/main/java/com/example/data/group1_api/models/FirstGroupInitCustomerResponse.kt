package com.example.data.group1_api.models

/** The first group backend's init-customer answer (ModuleDispatcher 0 maps it to CommunicationResponse). */
data class FirstGroupInitCustomerResponse(val customerToken: String?)
