/*
 * Parses the XML string from the server's order reply into an Order. read escapes ampersands and
 * builds a DOM, disallowing DOCTYPE declarations where the parser supports that. It then walks the
 * root's direct children: content is kept whole and also split into key="value" pairs whose known
 * keys fill the order's fields, while sign and sign_type are copied as plain text. Parser and I/O
 * errors are printed, and the Order built so far is returned instead of an exception being thrown.
 */
package com.velmenex.asproject.wutonghuozhu.frameandutils.alipay;

import java.io.IOException;
import java.io.StringReader;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

public class XmlStringReader {
    
    /**
     * read overwrites this field with the escaped text, so a second read on the same instance
     * escapes it again and changes the content.
     */
    private String xmlString;

    public XmlStringReader(String xmlString) {
        this.xmlString = xmlString;
    }

    public Order read() {

        Order order = new Order();
        // Every & is escaped so the query-string content is legal XML text; the parser turns it
        // back into &. Input must not already hold entities, since &amp; would become &amp;amp;.
        xmlString = xmlString.replaceAll("&", "&amp;");

        try {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            // 禁止DOCTYPE声明，防止外部实体注入；解析器不支持该特性时忽略
            try {
                factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
            } catch (ParserConfigurationException ignored) {
            }
            factory.setExpandEntityReferences(false);
            DocumentBuilder builder = factory.newDocumentBuilder();
            Document doc = builder.parse(new InputSource(new StringReader(xmlString)));

            Element element = doc.getDocumentElement();
            // Only the root's direct children are examined. Whitespace text nodes among them are
            // passed over, because only elements named content, sign and sign_type are matched.
            NodeList nodeList = element.getChildNodes();

            if (nodeList != null) {
                for (int i = 0; i < nodeList.getLength(); i++) {

                    Node node = nodeList.item(i);

                    if (node.getNodeName().equals("content")) {

                        // Stored unchanged, so the string WTAliPay later sends to the SDK keeps
                        // every pair, including keys not matched below.
                        order.setContent(node.getFirstChild().getNodeValue());

                        String[] strings = node.getFirstChild().getNodeValue().split("&");

                        for (int j = 0; j < strings.length; j++) {

                            // Only the key is taken from this split. Values are cut from the whole
                            // pair, so an '=' inside a value is kept.
                            String[] keyAndValue = strings[j].split("=");

                            switch (keyAndValue[0]) {
                                case "partner":
                                    // Each value is assumed to be wrapped in double quotes. For
                                    // subject="abc", the key length is 7, so the start is 9
                                    // (skipping = and the opening quote) and the end is length 13
                                    // minus 1, which drops the closing quote and yields abc. An
                                    // unquoted value would lose its first and last characters.
                                    order.setPartner(strings[j].substring(keyAndValue[0].length() + 2, strings[j].length() - 1));
                                    break;
                                case "seller":
                                    order.setSeller(strings[j].substring(keyAndValue[0].length() + 2, strings[j].length() - 1));
                                    break;
                                case "out_trade_no":
                                    order.setOut_trade_no(strings[j].substring(keyAndValue[0].length() + 2, strings[j].length() - 1));
                                    break;
                                case "subject":
                                    order.setSubject(strings[j].substring(keyAndValue[0].length() + 2, strings[j].length() - 1));
                                    break;
                                case "body":
                                    order.setBody(strings[j].substring(keyAndValue[0].length() + 2, strings[j].length() - 1));
                                    break;
                                case "total_fee":
                                    order.setTotal_fee(strings[j].substring(keyAndValue[0].length() + 2, strings[j].length() - 1));
                                    break;
                                case "notify_url":
                                    order.setNotify_url(strings[j].substring(keyAndValue[0].length() + 2, strings[j].length() - 1));
                                    break;
                                // Any other key is ignored here and survives only in the stored
                                // content string.
                                default:
                                    break;
                            }
                        }
                    } else if (node.getNodeName().equals("sign")) {
                        // The sign is kept raw here; WTAliPay URL-encodes it when it builds the
                        // payment string.
                        order.setSign(node.getFirstChild().getNodeValue());
                    } else if (node.getNodeName().equals("sign_type")) {
                        order.setSign_type(node.getFirstChild().getNodeValue());
                    }
                }
            }
        } catch (ParserConfigurationException e) {
            e.printStackTrace();
        } catch (SAXException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return order;
    }
}
