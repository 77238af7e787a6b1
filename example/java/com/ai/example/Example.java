/*
 * Runs four services once each from main. It fires an event that OrderListener prints, then runs a
 * chain whose Greet command builds a greeting from the context. It then copies a Map into an Order
 * bean through a named copy, asserts that same Order into a rule working memory and prints amount
 * and discount. The Order instance is shared by the copier and rule steps, so the copied fields
 * and the amount set before the rules are both on it when the rules fire.
 */
package com.ai.example;

import com.ai.utils.chain.AbstractSmartCommand;
import com.ai.utils.chain.ProcessChainFactory;
import com.ai.utils.copier.CopierService;
import com.ai.utils.event.ActionEvent;
import com.ai.utils.event.ActionEventListener;
import com.ai.utils.event.ActionEventServiceFactory;
import com.ai.utils.rule.RuleEngineService;
import com.ai.utils.service.ServiceRegistry;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.chain.impl.ContextBase;
import org.drools.WorkingMemory;

/**
 * Uses each service once; the services are declared in META-INF/hivemodule.xml.
 */
public class Example {

    public static void main(String[] args) throws Throwable {
        // event: the listener prints the order and the attribute the event file adds
        ActionEvent event = new ActionEvent("orderCreated", "example");
        // The listener reads this back through getData("order"); the channel it prints is not set
        // in this method.
        event.setData("order", "A-1");
        ActionEventServiceFactory.getActionEventService().fireActionEvent(event);

        // process chain: the command reads "name" from the context and writes "greeting"
        ContextBase context = new ContextBase();
        context.put("name", "world");
        // The chain works on this same ContextBase instance, so the next line reads the result
        // from the object passed in here.
        ProcessChainFactory.getProcessChainService().invokeProcessChain("example", "greet", context);
        System.out.println("chain:  greeting=" + context.get("greeting"));

        // copier: a Map into a bean
        Map row = new HashMap();
        row.put("order_no", "A-2");
        row.put("customer", "Li");
        Order order = new Order();
        CopierService copier = (CopierService) ServiceRegistry.getService(CopierService.class);
        // copy fills the existing order rather than returning a new one, which is why the same
        // instance is printed next and then handed to the rules.
        copier.copy("mapToOrder", row, order);
        System.out.println("copier: orderNo=" + order.getOrderNo() + " customer=" + order.getCustomer());

        // rule: a big order gets a discount
        order.setAmount(150);
        RuleEngineService rules = (RuleEngineService) ServiceRegistry.getService(RuleEngineService.class);
        WorkingMemory memory = rules.getWorkingMemory("example/discount.drl");
        // The order must be asserted before fireAllRules, or no rule can match it and discount
        // stays at its default of 0.
        memory.assertObject(order);
        memory.fireAllRules();
        System.out.println("rule:   amount=" + order.getAmount() + " discount=" + order.getDiscount());
    }

    /**
     * Prints the event name, its "order" data and its "channel" property, keeping no state between
     * events.
     */
    public static class OrderListener implements ActionEventListener {
        public void handleEvent(ActionEvent aEvent) {
            System.out.println("event:  " + aEvent.getEventId().getName() + " order="
                    + aEvent.getData("order") + " channel=" + aEvent.getProperty("channel"));
        }
    }

    public static class Greet extends AbstractSmartCommand {
        private String name;
        private String greeting;

        protected boolean execute() {
            // String concatenation turns a null name into "Hello, null" instead of failing.
            greeting = "Hello, " + name;
            return false;
        }

        public String getName() { return name; }
        public void setName(String aName) { name = aName; }
        public String getGreeting() { return greeting; }
        public void setGreeting(String aGreeting) { greeting = aGreeting; }
    }

    /**
     * Plain bean shared by the copier and rule steps; amount and discount are ints, so both read 0
     * until set.
     */
    public static class Order {
        private String orderNo;
        private String customer;
        private int amount;
        private int discount;

        public String getOrderNo() { return orderNo; }
        public void setOrderNo(String aOrderNo) { orderNo = aOrderNo; }
        public String getCustomer() { return customer; }
        public void setCustomer(String aCustomer) { customer = aCustomer; }
        public int getAmount() { return amount; }
        public void setAmount(int aAmount) { amount = aAmount; }
        public int getDiscount() { return discount; }
        public void setDiscount(int aDiscount) { discount = aDiscount; }
    }
}
