/*
 * Holds the current order's mode and flow in memory in one app-wide instance, starting as delivery
 * in the regular flow. Callers set both together or the mode alone, and each read of the domain
 * enum converts the mode stored at that moment.
 */
package com.telvinor.android.repositories.ordermode;

import com.telvinor.android.domain.config.model.OrderFlow;
import com.telvinor.android.domain.ordermode.model.OrderModeDomainEnum;
import com.telvinor.android.domain.ordermode.repository.OrderModeAndOrderFlowRepository;
import com.telvinor.android.repositories.dinein.mapper.OrderModeMapper;
import com.telvinor.android.repositories.enums.OrderMode;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * The order mode (delivery, pickup, dine-in) and order flow chosen for the current order.
 */
@Singleton
public class OrderModeAndOrderFlowRepositoryImpl implements OrderModeAndOrderFlowRepository {
    private final OrderModeMapper orderModeMapper;
    /**
     * Nothing is persisted, so these defaults apply until the first set call and again after the
     * process restarts.
     */
    private OrderMode orderMode = OrderMode.DELIVERY;
    private OrderFlow orderFlow = OrderFlow.REGULAR;

    @Inject
    public OrderModeAndOrderFlowRepositoryImpl(OrderModeMapper orderModeMapper) {
        this.orderModeMapper = orderModeMapper;
    }

    public OrderMode getOrderMode() {
        return orderMode;
    }

    public OrderFlow getOrderFlow() {
        return orderFlow;
    }

    /**
     * Sets the mode and keeps the current flow.
     */
    public void setOrderModeAndOrderFlow(OrderMode orderMode) {
        // Passes the stored flow back in, so the mode changes and the flow stays as it was.
        setOrderModeAndOrderFlow(orderMode, orderFlow);
    }

    public void setOrderModeAndOrderFlow(OrderMode orderMode, OrderFlow orderFlow) {
        this.orderMode = orderMode;
        this.orderFlow = orderFlow;
    }

    @Override
    public OrderModeDomainEnum getOrderModeDomainEnum() {
        // The conversion runs on each call, so it always follows the latest mode set.
        return orderModeMapper.toDomain(orderMode);
    }
}
